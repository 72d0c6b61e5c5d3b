/*
 * Backs the room picker list: setItems fills a master list and shows all of it, the Filter narrows
 * the shown list to names containing the typed text, and a tap goes from the row holder through
 * onSelected to the listener. allItems and shownItems are the shared state. Filtering only reads
 * allItems, and only setItems and publishResults rewrite shownItems, so loading new items also
 * drops any active filter.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * The rows of the filterable table / room picker. Typing filters the names to those containing
 * the text, ignoring case; tapping a row reports its name.
 */
public final class RoomPickerAdapter extends RecyclerView.Adapter<TablePickerViewHolder> implements Filterable
{
	/**
	 * Every name from the last setItems, in order; an empty query shows this whole list again.
	 */
	private final List<String> allItems = new ArrayList<>();
	/**
	 * The rows on screen. getItemCount and onBindViewHolder both index this list, and each place
	 * that rewrites it calls notifyDataSetChanged afterwards.
	 */
	private final List<String> shownItems = new ArrayList<>();
	private Action1<String> onItemSelected;

	public void setItems(String[] items)
	{
		allItems.clear();
		// A null array leaves the picker empty; null entries inside the array are kept as rows.
		if (items != null)
		{
			allItems.addAll(Arrays.asList(items));
		}
		shownItems.clear();
		shownItems.addAll(allItems);
		notifyDataSetChanged();
	}

	/**
	 * Rows bound after this call report to the listener; the picker sets it once it is shown.
	 */
	public void setOnItemSelectedListener(Action1<String> listener)
	{
		onItemSelected = listener;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public TablePickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// Holders get onSelected, not the listener itself, so a holder created before
		// setOnItemSelectedListener still reaches the latest listener.
		return new TablePickerViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(TablePickerViewHolder.Companion.getLayoutRes(), parent, false),
				this::onSelected);
	}

	private void onSelected(String name)
	{
		// Taps made before any listener is set are ignored.
		if (onItemSelected != null)
		{
			onItemSelected.call(name);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull TablePickerViewHolder holder, int position)
	{
		holder.bind(shownItems.get(position));
	}

	@Override
	public int getItemCount()
	{
		return shownItems.size();
	}

	@Override
	public Filter getFilter()
	{
		return new Filter()
		{
			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				List<String> matches = new ArrayList<>();
				// E.g. "  Bar " becomes "bar" and matches "Main Bar" and "BARN"; null or blank
				// text gives "", which keeps every item, null names included.
				String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
				for (String item : allItems)
				{
					if (query.isEmpty() || (item != null && item.toLowerCase(Locale.getDefault()).contains(query)))
					{
						matches.add(item);
					}
				}
				FilterResults results = new FilterResults();
				results.values = matches;
				results.count = matches.size();
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results)
			{
				// Swaps in the filtered rows in one step; if results.values is null the picker
				// shows no rows.
				shownItems.clear();
				if (results.values != null)
				{
					shownItems.addAll((List<String>) results.values);
				}
				notifyDataSetChanged();
			}
		};
	}
}
