/*
 * Holds one styled text entry, keeping its raw HTML and a Spanned parsed once at construction with
 * a custom tag handler.
 */
package com.garrevio.whitelabel.models.appstyle;

import android.text.Html;
import android.text.Spanned;

import com.garrevio.whitelabel.util.html.HtmlConfig;

public final class AppText {

  public final int textId;
  public final String title;
  public final String rawHtml;
  public final Spanned parsedContent;

  public AppText(int textId, String title, String rawHtml) {
    this.textId = textId;
    this.title = title;
    this.rawHtml = rawHtml;

    // Null HTML gives a null parsedContent, not an empty Spanned.
    if (rawHtml != null) {
      this.parsedContent = Html.fromHtml(rawHtml, null, HtmlConfig.tagHandler);
    } else {
      this.parsedContent = null;
    }
  }

}
