/*
 * A row holder that shows only the option's name. Its bind ignores the position and the
 * selections, and it never uses the callback.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import uk.co.hungrrr.bigmannysburgers.R;

final class NameRowHolder extends OptionRowHolder
{
	private final TextView nameText;

	public NameRowHolder(View itemView, OptionCallback callback)
	{
		super(itemView, callback);

		nameText = (TextView) itemView.findViewById(R.id.tvName);
	}

	@Override void bind(OptionRow row, int adapterPosition, int[] selections)
	{
		nameText.setText(row.option.name);
	}
}
