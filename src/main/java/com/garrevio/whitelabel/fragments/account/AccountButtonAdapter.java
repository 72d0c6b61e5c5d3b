/*
 * Shows the account actions as a vertical list of buttons, each row given an equal share of the
 * list's height. Rows are built by the view holder, which receives the computed height, the
 * resources and the config. Items are read by position both when a row is bound and when it is
 * clicked, and a click runs that item's action.
 */
package com.garrevio.whitelabel.fragments.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig;

import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class AccountButtonAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AccountButtonItem> items;
    private AppConfig config;

    private int itemHeight;

    public AccountButtonAdapter(
            List<AccountButtonItem> items,
            int parentHeight,
            int itemCount,
            AppConfig config) {

        this.items = items;
        // Integer division drops the remainder: a parent height of 1000 px with 6 items gives 166
        // px per row. itemCount must be non-zero, or the division throws.
        this.itemHeight = (int)(parentHeight * 1f) / itemCount;
        this.config = config;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_button, parent, false);

        Button btn = (Button) itemView.findViewById(R.id.btnAccount);

        final AccountButtonVH vh =
                new AccountButtonVH(itemView, itemHeight, parent.getResources(), config);

        // Each created holder gets one listener, and the listener reads the position only at click
        // time. A recycled holder therefore runs the action of the item it currently shows.
        btn.setOnClickListener(v -> onButtonClicked(vh, v));
        return vh;
    }

    private void onButtonClicked(AccountButtonVH vh, View view) {
        int pos = vh.getAdapterPosition();
        // A holder that is being removed or not yet laid out reports NO_POSITION. The click is
        // dropped instead of indexing the list with -1.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        final AccountButtonItem item = items.get(pos);

        item.getAction().call();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountButtonItem item = items.get(position);
        ((AccountButtonVH)holder).bind(item);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }
}
