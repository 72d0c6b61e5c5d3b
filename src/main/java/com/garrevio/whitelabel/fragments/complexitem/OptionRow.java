/*
 * One adapter row: the option it belongs to, an index, an instance slot, and a selected value that
 * can change. The two-argument constructor sets the instance to 0.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;

final class OptionRow {
   final int index;
   final int instance;
   final ItemOption option;
   ItemOptionValue selectedValue;

   OptionRow(int index, ItemOption option) {
      this.index = index;
      this.option = option;
      this.instance = 0;
   }

   OptionRow(int index, ItemOption option, int instance) {
      this.index = index;
      this.option = option;
      this.instance = instance;
   }
}
