package com.garrevio.whitelabel.models.driverappsettings;

import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;

/**
 * A kind of identity document a driver can check for a customer's age.
 */
public final class DobIDType {
    private final int id;
    private final String name;

    public DobIDType(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    public DobIDType(final JDriverAppSettings.JDobIDType json) {
        this(json.id, json.name);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
