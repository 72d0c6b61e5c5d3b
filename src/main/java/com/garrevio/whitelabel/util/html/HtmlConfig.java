/*
 * Adds list and strike-through handling to Html.fromHtml through one tag handler. Opening tags
 * record where output stands on stacks, and closing tags pop that position to put a span over the
 * text in between. List items are written as lines: an ordered list prefixes a running number,
 * while other items get a bullet span. Stacks are used so nested lists and strikes each close
 * against their own opening.
 */
package com.garrevio.whitelabel.util.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BulletSpan;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The tag handling for the server's HTML texts (descriptions, app texts): Html.fromHtml has no
 * lists or strike-through of its own, so list items become bulleted (or numbered) lines and
 * s/strike/del become struck-through text. DEFAULT is the same handler.
 */
public final class HtmlConfig {

    public static final Html.TagHandler tagHandler = new ListAndStrikeTagHandler();
    /**
     * Both fields hold the same instance, so its stacks are shared by every text parsed with
     * either one.
     */
    public static final Html.TagHandler DEFAULT = tagHandler;

    private HtmlConfig() {
    }

    private static final class ListAndStrikeTagHandler implements Html.TagHandler {
        /** One entry per open list: -1 for an unordered list, else the next number. */
        private final Deque<Integer> lists = new ArrayDeque<>();
        private final Deque<Integer> itemStarts = new ArrayDeque<>();
        private final Deque<Integer> strikeStarts = new ArrayDeque<>();

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            switch (tag.toLowerCase()) {
                case "ul":
                    // Unordered lists push -1, the marker that their items get bullets; closing
                    // pops only when something is open, so a stray closing tag does nothing.
                    if (opening) lists.push(-1); else if (!lists.isEmpty()) lists.pop();
                    break;
                case "ol":
                    if (opening) lists.push(1); else if (!lists.isEmpty()) lists.pop();
                    break;
                case "li":
                    if (opening) {
                        startLine(output);
                        // For an ordered list the top holds the next number; it is written and
                        // then replaced by number + 1. For "<ol><li>a</li><li>b</li></ol>" this
                        // gives "1. a" and then "2. b", each on its own line.
                        Integer number = lists.peek();
                        if (number != null && number > 0) {
                            output.append(String.valueOf(number)).append(". ");
                            lists.pop();
                            lists.push(number + 1);
                        }
                        // The start is recorded after any number, so a bullet span never covers
                        // the "1. " prefix.
                        itemStarts.push(output.length());
                    } else if (!itemStarts.isEmpty()) {
                        int start = itemStarts.pop();
                        Integer number = lists.peek();
                        // Items in an unordered list, or outside any list (empty stack), get a
                        // bullet with a 16 px gap; numbered items keep only their text prefix.
                        if (number == null || number < 0) {
                            output.setSpan(new BulletSpan(16), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Ends the item's line so the next text or item starts on a fresh one.
                        startLine(output);
                    }
                    break;
                case "s":
                case "strike":
                case "del":
                    if (opening) {
                        strikeStarts.push(output.length());
                    } else if (!strikeStarts.isEmpty()) {
                        // Pops the most recent opening, so nested strike tags each close their own
                        // range.
                        output.setSpan(new StrikethroughSpan(), strikeStarts.pop(), output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                default:
                    break;
            }
        }

        private static void startLine(Editable output) {
            // Adds a newline only when there is text and it doesn't already end in one, so the
            // first item has no blank line above it and back-to-back items don't double up.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        }
    }
}
