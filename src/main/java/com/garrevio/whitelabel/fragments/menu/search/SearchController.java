package com.garrevio.whitelabel.fragments.menu.search;

import com.garrevio.whitelabel.views.EditTextSimple;

/**
 * What the menu screen asks of its search field, whether it searches the whole menu (SearchPanel)
 * or filters the current page (FilterPanel).
 */
public interface SearchController {

    /**
     * True while the controller holds something the user is working with: an open search panel or
     * an applied filter.
     */
    boolean isActive();

    /**
     * True while the back button should close the controller rather than leave the page.
     */
    boolean isOpen();

    /**
     * True while the controller covers the menu, so that overlays such as the discount label stay
     * hidden.
     */
    boolean isVisible();

    boolean hasQuery();

    /**
     * The filtered page, or null when the controller does not filter or nothing is filtered.
     */
    FilterResult getResult();

    /**
     * Shows the hint of the page being browsed in the search field.
     */
    void setQueryText(EditTextSimple searchInput, String query);

    void close();
}
