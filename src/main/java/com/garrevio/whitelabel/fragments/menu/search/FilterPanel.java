/*
 * Filters the categories and items supplied by a listener against text typed into a search field,
 * entirely on the device. Each text change runs the filter, which stores its matches in a reused
 * FilterResult and then notifies the listener so it can redraw. An empty text or the clear icon
 * drops the result instead. The suppressTextEvents flag is shared between the text watcher and the
 * clearing code, so emptying the field in code does not run the filter again. The panel counts as
 * active while a result exists.
 */
package com.garrevio.whitelabel.fragments.menu.search;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.models.categories.Category;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.views.EditTextSimple;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class FilterPanel extends MenuSearchController {

    /**
     * Supplies the data to filter and receives a callback after every filter and every clear.
     */
    private LocalSearchListener listener;
    private FilterResult result;
    /**
     * True only around programmatic setText calls, so the text watcher ignores those changes.
     */
    private boolean suppressTextEvents = false;
    private final EditTextSimple input;
    private final ImageView clearIcon;

    public interface LocalSearchListener {
        void onFilterCleared();
        Category getSelectedCategory();
        Category[] getCategories();
        Item[] getItems();
    }

    public FilterPanel(LocalSearchListener listener, Context context, EditTextSimple input, int borderColor,
                int iconColor, ImageView clearIcon, ImageView clearIcon2,
                ViewGroup filterPanel, int panelColor) {
        this.listener = listener;
        this.input = input;
        this.clearIcon = clearIcon;

        new EditTextStyler(context).style(input);
        clearIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        clearIcon.setOnClickListener(this::onClearClick);
        clearIcon2.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        filterPanel.setBackgroundColor(panelColor);

        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void afterTextChanged(Editable editable) {
                // Without this check, clearFilter's setText("") would re-enter applyFilter, which
                // would route straight back into clearFilter.
                if (!suppressTextEvents)
                    applyFilter(editable.toString(), input, clearIcon);
            }
        });
    }

    private void onClearClick(View view) {
        close();
    }

    /**
     * Splits the text into whitespace-separated tokens and keeps an entry only if its name
     * contains all of them, in any order and ignoring case. For "red  wine" the tokens are "red"
     * and "wine", so "Red Wine Glass" matches and "Wine Glass" does not.
     */
    private void applyFilter(String text, EditText input, ImageView clearIcon) {
        if (text != null && text.length() != 0) {
            clearIcon.setVisibility(View.VISIBLE);
            // A leading space yields an empty first token, whose empty pattern matches every name,
            // so it filters nothing.
            String[] tokens = text.split("\\s+");
            Pattern[] patterns = new Pattern[tokens.length];

            for (int i = 0; i < patterns.length; i++)
                patterns[i] = Pattern.compile(Pattern.quote(tokens[i]), Pattern.CASE_INSENSITIVE);

            Category[] categories = listener.getCategories();
            Item[] items = listener.getItems();
            // A null array from the listener is treated as empty, which leaves the list null and
            // produces an empty array below.
            int categoryCount = categories != null ? categories.length : 0;
            ArrayList<Category> categoryAlz = null;
            if (categoryCount > 0) {
                categoryAlz = new ArrayList<Category>(categoryCount);

                // Keep only entries whose name matches every token
                for (Category c : categories) {
                    boolean match = true;
                    for (Pattern p : patterns) {
                        if (!p.matcher(c.name).find()) {
                            match = false;
                            break;
                        }
                    }

                    if (match)
                        categoryAlz.add(c);
                }
            }

            int itemCount = items != null ? items.length : 0;
            ArrayList<Item> itemlist = null;
            if (itemCount > 0) {
                itemlist = new ArrayList<Item>(itemCount);

                for (Item item : items) {
                    boolean match = true;
                    for (Pattern p : patterns) {
                        if (!p.matcher(item.name).find()) {
                            match = false;
                            break;
                        }
                    }

                    if (match)
                        itemlist.add(item);
                }
            }

            // Both outputs are non-null arrays, empty when nothing matched, so readers of
            // FilterResult get arrays even for a query with no hits.
            Category[] arrCategory;
            if (categoryAlz != null && categoryAlz.size() > 0) {
                arrCategory = new Category[categoryAlz.size()];
                categoryAlz.toArray(arrCategory);
            } else {
                arrCategory = new Category[0];
            }

            Item[] arrItem;
            if (itemlist != null && itemlist.size() > 0) {
                arrItem = new Item[itemlist.size()];
                itemlist.toArray(arrItem);
            } else {
                arrItem = new Item[0];
            }

            // The same FilterResult object is reused across keystrokes and is only recreated after
            // a clear has set it to null.
            if (result == null)
                result = new FilterResult();
            // The currently selected category is recorded with the matches, and the listener is
            // called afterwards so it reads the updated result.
            result.setFilter(listener.getSelectedCategory(), arrCategory, arrItem);
            listener.onFilterCleared();
        } else {
            clearFilter(input, clearIcon);
        }
    }

    private void clearFilter(EditText input, ImageView clearIcon) {
        suppressTextEvents = true;
        input.setText("");
        suppressTextEvents = false;
        clearIcon.setVisibility(View.INVISIBLE);
        // A null result makes isActive return false and getResult return null.
        result = null;
        listener.onFilterCleared();
    }

    @Override
    public void setQueryText(EditTextSimple searchInput, String query) {
        // Shows the query as hint text and leaves the field's actual text unchanged.
        searchInput.setHintText(query, true);
    }

    @Override
    public boolean isActive() { return result != null; }

    @Override
    public FilterResult getResult() { return result; }

    @Override
    public void close() {
        clearFilter(input, clearIcon);
        input.clearFocus();
    }

    @Override
    public boolean hasQuery() {
        return !input.getText().toString().isEmpty();
    }
}
