/*
 * The callback the two result view holders call on a tap, one method per row kind.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import com.garrevio.whitelabel.models.categories.SearchResult;

public interface SearchResultListener {

    void onCategorySelected(SearchResult result);

    void onItemSelected(SearchResult result);
}
