package com.garrevio.whitelabel.fragments.complexitem;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The rows of an item's options. Each enabled option gives:
 * <ul>
 * <li>a grid option: a name row, then one row per value (a checkbox, or plus and minus buttons when
 * the same value may be chosen several times);</li>
 * <li>an option chosen once: one row with its name and chosen value;</li>
 * <li>an option with several instances: a name row, then one row per instance slot.</li>
 * </ul>
 * For an item with stepped dependencies, each slot of an option is a stepped row whose dependent
 * options are customised on their own screen, and those dependent options are left out here. On
 * that screen (applyItemState) only the options that depend on the customised value are shown.
 */
final class ComplexItemAdapter extends RecyclerView.Adapter<OptionRowHolder>
{
	private static final int TYPE_NAME            = 0;
	private static final int TYPE_SINGLE_INSTANCE = 1;
	private static final int TYPE_MULTI_INSTANCE  = 2;
	private static final int TYPE_GRID_CHECKBOX   = 3;
	private static final int TYPE_GRID_ADDERS     = 4;
	private static final int TYPE_STEPPED         = 5;

	private final OptionCallback callback;
	private final List<OptionRow> rows = new ArrayList<>();
	private final List<Integer> rowTypes = new ArrayList<>();
	/** Whether each row opens an option's group, which shows the top divider */
	private final List<Boolean> groupStarts = new ArrayList<>();

	private boolean stepped;
	private Item item;
	private int sizeId;
	private SparseArray<int[]> selections;

	ComplexItemAdapter(OptionCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Items with stepped dependencies show their options as stepped rows with a customise button.
	 */
	void setStepped(boolean stepped)
	{
		this.stepped = stepped;
	}

	/**
	 * Rebuilds the rows for the item's enabled options with the given size and selections.
	 */
	void updateItem(Item item, int sizeId, SparseArray<int[]> selections, SparseBooleanArray enabledOptions)
	{
		this.item = item;
		this.sizeId = sizeId;
		this.selections = selections;
		clearRows();

		if (item != null && item.options != null)
		{
			for (ItemOption option : item.options)
			{
				if (!enabledOptions.get(option.optionId))
				{
					continue;
				}
				if (stepped && hasDependencies(option))
				{
					// Customised on the stepped options screen of the value it depends on
					continue;
				}
				addOptionRows(option, stepped);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the rows for the enabled options that depend on the value parentValueId: the
	 * options customised for one value of a stepped item.
	 */
	void applyItemState(Item item, int sizeId, SparseArray<int[]> selections, SparseBooleanArray enabledOptions, int parentValueId)
	{
		this.item = item;
		this.sizeId = sizeId;
		this.selections = selections;
		clearRows();

		if (item != null && item.options != null)
		{
			for (ItemOption option : item.options)
			{
				if (enabledOptions.get(option.optionId) && dependsOn(option, parentValueId))
				{
					addOptionRows(option, false);
				}
			}
		}
		notifyDataSetChanged();
	}

	private static boolean hasDependencies(ItemOption option)
	{
		return option.valueDependencies != null && option.valueDependencies.length > 0;
	}

	private static boolean dependsOn(ItemOption option, int valueId)
	{
		if (!hasDependencies(option))
		{
			return false;
		}
		for (int dependency : option.valueDependencies)
		{
			if (dependency == valueId)
			{
				return true;
			}
		}
		return false;
	}

	private void clearRows()
	{
		rows.clear();
		rowTypes.clear();
		groupStarts.clear();
	}

	private void addRow(OptionRow row, int type, boolean groupStart)
	{
		rows.add(row);
		rowTypes.add(type);
		groupStarts.add(groupStart);
	}

	private void addOptionRows(ItemOption option, boolean asStepped)
	{
		int[] chosen = selectionsFor(option);

		if (option.displayAsGrid)
		{
			// Every value is listed; the holders read the chosen values to show their state.
			addRow(new OptionRow(rows.size(), option), TYPE_NAME, true);
			int type = (option.mutuallyExclusive || option.instances <= 1) ? TYPE_GRID_CHECKBOX : TYPE_GRID_ADDERS;
			for (ItemOptionValue value : option.valuesArray)
			{
				OptionRow row = new OptionRow(rows.size(), option);
				row.selectedValue = value;
				addRow(row, type, false);
			}
		}
		else if (asStepped)
		{
			for (int instance = 0; instance < option.instances; instance++)
			{
				addRow(valueRow(option, chosen, instance), TYPE_STEPPED, instance == 0);
			}
		}
		else if (option.instances <= 1)
		{
			addRow(valueRow(option, chosen, 0), TYPE_SINGLE_INSTANCE, true);
		}
		else
		{
			addRow(new OptionRow(rows.size(), option), TYPE_NAME, true);
			for (int instance = 0; instance < option.instances; instance++)
			{
				addRow(valueRow(option, chosen, instance), TYPE_MULTI_INSTANCE, false);
			}
		}
	}

	/**
	 * A row editing one instance slot, showing the value chosen in it (none for an empty slot).
	 */
	private OptionRow valueRow(ItemOption option, int[] chosen, int instance)
	{
		OptionRow row = new OptionRow(rows.size(), option, instance);
		if (instance < chosen.length && chosen[instance] != 0 && option.valuesMap != null)
		{
			row.selectedValue = option.valuesMap.get(chosen[instance]);
		}
		return row;
	}

	private int[] selectionsFor(ItemOption option)
	{
		int[] chosen = (selections != null) ? selections.get(option.optionId) : null;
		return (chosen != null) ? chosen : new int[0];
	}

	@Override
	public int getItemViewType(int position)
	{
		return rowTypes.get(position);
	}

	@NonNull
	@Override
	public OptionRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType)
		{
			case TYPE_SINGLE_INSTANCE:
				return new SingleInstanceViewHolder(inflate(inflater, R.layout.complex_item_option_single_vh, parent), callback);
			case TYPE_MULTI_INSTANCE:
				return new MultiInstanceValueHolder(inflate(inflater, R.layout.complex_item_option_multi_vh, parent), callback);
			case TYPE_GRID_CHECKBOX:
				return new GridCheckboxHolder(inflate(inflater, R.layout.complex_item_option_checkbox_vh, parent), callback);
			case TYPE_GRID_ADDERS:
				return new GridAddersHolder(inflate(inflater, R.layout.complex_item_option_adders_vh, parent), callback);
			case TYPE_STEPPED:
				return new SteppedOptionsInstanceViewHolder(inflate(inflater, R.layout.complex_item_option_stepped_vh, parent), callback);
			case TYPE_NAME:
			default:
				return new NameRowHolder(inflate(inflater, R.layout.complex_item_option_name_vh, parent), callback);
		}
	}

	private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent)
	{
		return inflater.inflate(layout, parent, false);
	}

	@Override
	public void onBindViewHolder(@NonNull OptionRowHolder holder, int position)
	{
		OptionRow row = rows.get(position);
		holder.setDividersVisible(groupStarts.get(position), position == rows.size() - 1);

		if (holder instanceof SteppedOptionsInstanceViewHolder)
		{
			((SteppedOptionsInstanceViewHolder) holder).bind(item, row, sizeId, selections);
		}
		else
		{
			holder.bind(row, sizeId, selectionsFor(row.option));
		}
	}

	@Override
	public int getItemCount()
	{
		return rows.size();
	}
}
