package com.garrevio.whitelabel.fragments.complexitem;

import android.util.SparseArray;

/**
 * An option with value dependencies is offered only while one of the values it depends on is
 * selected, in any option of the item.
 */
public final class ValueDependencies {

    private ValueDependencies() {
    }

    /**
     * @param selections        option id to the value ids chosen for it (0 for an empty slot)
     * @param valueDependencies the value ids the option depends on
     * @return true when a selected value is one of the dependencies
     */
    public static boolean isSatisfied(SparseArray<int[]> selections, int[] valueDependencies) {
        if (valueDependencies == null || valueDependencies.length == 0) {
            return true;
        }
        if (selections == null) {
            return false;
        }
        for (int i = 0; i < selections.size(); i++) {
            int[] values = selections.valueAt(i);
            if (values == null) {
                continue;
            }
            for (int value : values) {
                if (value == 0) {
                    continue;
                }
                for (int dependency : valueDependencies) {
                    if (value == dependency) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
