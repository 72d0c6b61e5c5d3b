package com.garrevio.whitelabel.models.appstyle;

import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;

/**
 * One display setting of the app style (fonts, flags, sizes). The server sends all four value
 * kinds; each setting is read through the one that fits it.
 */
public final class StaticDisplaySetting {
    public final int settingId;
    public final String stringValue;
    public final boolean boolValue;
    public final int integerValue;
    public final double doubleValue;

    public StaticDisplaySetting(final int settingId, final String stringValue, final boolean boolValue,
                                final int integerValue, final double doubleValue) {
        this.settingId = settingId;
        this.stringValue = stringValue;
        this.boolValue = boolValue;
        this.integerValue = integerValue;
        this.doubleValue = doubleValue;
    }

    public StaticDisplaySetting(final UCAppStyleGet.JSetting json) {
        this(json.setting_id, json.string_value, json.bool_value, json.integer_value, json.double_value);
    }
}
