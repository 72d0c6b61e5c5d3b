/*
 * Turns the shared Basket into a RecyclerView list that mixes basket lines with the
 * missed-discount rows that apply to them. refreshItems rebuilds a flat displayables list from
 * basket.basketItemsArray, and can slot each line's missed discounts right after it using a
 * line-id lookup built by groupMissedDiscountsByLine. getItemViewType, onCreateViewHolder and
 * onBindViewHolder agree on type 0 for items and 1 for missed discounts, and getItemId gives each
 * row a stable id. enableEditing and setGroupMissedDiscounts only change flags, so they take
 * effect on the next holder creation or refresh.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.basket.BasketItemDisplayable;
import com.garrevio.whitelabel.models.basket.BasketMissedDiscount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public final class BasketItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Read again on each refreshItems and on each bind, so rows reflect what the basket holds at
     * those moments.
     */
    private final Basket basket;

    /**
     * Flat row list in display order, holding both basket lines and missed discounts; empty until
     * refreshItems first runs.
     */
    private List<BasketItemDisplayable> displayables;

    private boolean editable = false; // true if can edit

    // whether to group missed discounts lines
    private boolean groupMissedDiscounts = true;

    private BasketItemListener listener;

    public BasketItemsAdapter(Context context, Basket basket, BasketItemListener listener) {
        // Stable ids depend on getItemId returning a distinct value for every row, which the
        // offsets used there provide.
        setHasStableIds(true);

        this.inflater = LayoutInflater.from(context);
        this.basket = basket;
        this.listener = listener;

        displayables = new ArrayList<>();
    }

    public void refreshItems() {
        displayables.clear();
        final BasketItem[] basketItems = basket.basketItemsArray;

        if (basketItems != null && basketItems.length > 0) {

            if (groupMissedDiscounts) {
                final SparseArray<List<BasketMissedDiscount>> missedDiscountsByLine =
                        groupMissedDiscountsByLine();

                for (final BasketItem basketItem : basketItems) {
                    displayables.add(basketItem);

                    List<BasketMissedDiscount> relevantMissedDiscounts = missedDiscountsByLine.get(basketItem.lineId);

                    if (relevantMissedDiscounts != null && !relevantMissedDiscounts.isEmpty()) {
                        displayables.addAll(relevantMissedDiscounts);
                    }
                }
            } else {
                displayables.addAll(Arrays.asList(basketItems));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Builds a lookup from line id to the missed discounts that name it, keeping
     * missedDiscountsArray order within each list. Discounts with null lineIds are skipped, and a
     * null array yields an empty lookup.
     */
    private SparseArray<List<BasketMissedDiscount>> groupMissedDiscountsByLine() {
        SparseArray<List<BasketMissedDiscount>> missedDiscountsByLine =
                new SparseArray<>();

        if (basket.missedDiscountsArray != null) {

            for (final BasketMissedDiscount missedDiscount : basket.missedDiscountsArray) {

                if (missedDiscount.lineIds != null) {

                    for (final Integer lineNumber : missedDiscount.lineIds) {

                        // Creates each line's list the first time that line id is seen.
                        if (missedDiscountsByLine.get(lineNumber) == null) {
                            missedDiscountsByLine.put(lineNumber, new ArrayList<>());
                        }

                        missedDiscountsByLine.get(lineNumber).add(missedDiscount);
                    }
                }
            }
        }

        return missedDiscountsByLine;
    }

    /**
     * Only read in onCreateViewHolder, so holders that already exist keep the flag they were built
     * with.
     */
    public void enableEditing() {
        this.editable = true;
    }

    /**
     * Takes effect on the next refreshItems call.
     */
    public void setGroupMissedDiscounts(boolean groupMissedDiscounts) {
        this.groupMissedDiscounts = groupMissedDiscounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type numbers match getItemViewType: 0 for basket lines, 1 for missed discounts.
        if (viewType == 0) {
            final View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.basket_item_vh, viewGroup, false);
            return new BasketItemVH(v, editable);

        } else if (viewType == 1) {
            final View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.basket_missed_discount_vh, viewGroup, false);
            return new BasketMissedDiscountVH(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final BasketItemDisplayable displayable = displayables.get(i);

        int viewType = viewHolder.getItemViewType();

        // The casts hold because getItemViewType derived the type from the class of this same
        // displayable.
        if (viewType == 0) {
            ((BasketItemVH) viewHolder).bind((BasketItem) displayable, basket.deliveryInformation, listener);
        } else if (viewType == 1) {
            ((BasketMissedDiscountVH) viewHolder).bind((BasketMissedDiscount) displayable, listener);
        }
    }

    @Override
    public int getItemCount() {
        return displayables != null ? displayables.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        final BasketItemDisplayable displayable = displayables.get(position);

        if (displayable instanceof BasketItem) {
            return 0;
        } else if (displayable instanceof BasketMissedDiscount) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public long getItemId(int position) {
        final BasketItemDisplayable displayable = displayables.get(position);

        if (displayable instanceof BasketItem) {
            // Line ids sit above Integer.MAX_VALUE. Missed-discount ids keep the discount id in the
            // high 32 bits and the position in the low 32 bits, because one discount can appear
            // under several lines: id 5 at positions 1 and 4 gives 2·MAX+(5<<32)+1 and 2·MAX+(5<<32)+4.
            return (long) Integer.MAX_VALUE + ((BasketItem) displayable).lineId;
        } else if (displayable instanceof BasketMissedDiscount) {
            return Integer.MAX_VALUE * 2L + ((long) ((BasketMissedDiscount) displayable).id << 32) + position;
        } else {
            // Any other displayable falls back to RecyclerView's default id, NO_ID.
            return super.getItemId(position);
        }
    }
}
