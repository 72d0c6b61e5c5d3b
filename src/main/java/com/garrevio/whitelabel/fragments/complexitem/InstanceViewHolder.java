package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

/**
 * Base of the rows that edit one instance slot of an option.
 */
abstract class InstanceViewHolder extends OptionRowHolder
{
	InstanceViewHolder(View itemView, OptionCallback callback)
	{
		super(itemView, callback);
	}
}
