/*
 * Calls from the row holders to the controller: open a value picker for one instance slot, ask to
 * customise a value, and toggle a value, with toggle reporting whether it was accepted.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;

interface OptionCallback {
	void selectOption(ItemOption option, ItemOptionValue selection, int instance);

	void customiseOption(ItemOption option, ItemOptionValue value, int instance);

	boolean toggleOption(ItemOption option, ItemOptionValue value, boolean selected);
}
