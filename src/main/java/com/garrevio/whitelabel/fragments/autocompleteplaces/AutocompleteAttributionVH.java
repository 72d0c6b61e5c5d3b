package com.garrevio.whitelabel.fragments.autocompleteplaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The last row of the place predictions: the attribution the Places terms ask for. It shows a
 * fixed layout and binds nothing.
 */
public class AutocompleteAttributionVH extends RecyclerView.ViewHolder {

    public AutocompleteAttributionVH(View itemView) {
        super(itemView);
    }
}
