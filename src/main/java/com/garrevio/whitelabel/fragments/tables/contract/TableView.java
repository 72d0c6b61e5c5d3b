package com.garrevio.whitelabel.fragments.tables.contract;

import java.util.List;

/**
 * What TableListPresenter drives in the table service dialog.
 */
public interface TableView {

    /**
     * The names of the store's tables, in the order to offer them.
     */
    void showTableChoices(List<String> tables);

    /**
     * Wires the request and close buttons.
     */
    void bindButtons();

    /**
     * The request was taken: shows that someone is on the way, with one of two waiting animations
     * (0 or 1).
     */
    void showWaitingState(int gender);
}
