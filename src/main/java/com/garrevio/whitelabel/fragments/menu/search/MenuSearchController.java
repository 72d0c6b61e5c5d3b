package com.garrevio.whitelabel.fragments.menu.search;

import com.garrevio.whitelabel.views.EditTextSimple;

/**
 * The defaults shared by the menu's search panels. A panel is open while it is active; it does
 * not cover the menu and yields no filter result unless it says otherwise.
 */
public abstract class MenuSearchController implements SearchController {

    @Override
    public boolean isOpen() {
        return isActive();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public FilterResult getResult() {
        return null;
    }

    /**
     * By default the field keeps the hint the panel gave it when it was built.
     */
    @Override
    public void setQueryText(EditTextSimple searchInput, String query) {
    }
}
