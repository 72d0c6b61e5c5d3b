package com.garrevio.whitelabel.fragments.cuisinepicker;

/**
 * One store type (cuisine) in the cuisine picker: its name, how many listed stores are of that
 * type, and whether the user has ticked it. Two items are the same cuisine when their ids match.
 */
public final class CuisineFilterItem {

    private final int id;
    private final String name;
    private final int count;
    private boolean selected;

    public CuisineFilterItem(int id, String name, int count, boolean selected) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CuisineFilterItem && ((CuisineFilterItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
