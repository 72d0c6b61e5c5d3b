/*
 * Static setters that store the image loader, app style and style settings into a
 * SearchResultsAdapter's package-visible fields. Each assignment is made as given, with no checks.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import dagger.MembersInjector;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.squareup.picasso.Picasso;

public final class SearchResultsAdapterMembersInjector {
  public static void injectPicasso(SearchResultsAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAppStyle(SearchResultsAdapter instance, AppStyle appStyle) {
    instance.appStyle = appStyle;
  }

  public static void injectAppContext(SearchResultsAdapter instance, StyleSettings appContext) {
    instance.appContext = appContext;
  }
}
