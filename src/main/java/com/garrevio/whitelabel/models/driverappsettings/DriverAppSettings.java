/*
 * Holds the driver app settings for a group of stores, built either from a parsed settings record
 * or as fixed defaults. Both paths build the ID-type choices through initDobTypes, which places
 * any configured types between two built-in entries and a final 'unavailable' entry. The store id
 * list decides which stores a settings object covers, through supportsStore.
 */
package com.garrevio.whitelabel.models.driverappsettings;

import android.content.Context;

import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public final class DriverAppSettings {
    private RecordSignatureType recordSignature;
    private int minimumProofOfAge;
    private boolean recordDOBForProofOfAge;
    private boolean recordDOBIdTypes;
    private List<DobIDType> dobIdTypes;
    private List<Integer> storesIds;

    /**
     * Fallback used when no received settings cover a store: signature always required, minimum
     * proof age 25 and both DOB options on. storesIds stays null on this path, so supportsStore
     * returns false for every store.
     */
    public static DriverAppSettings getDefaultSettings(final Context context) {
        final DriverAppSettings settings = new DriverAppSettings();

        settings.recordSignature = RecordSignatureType.ALWAYS;
        settings.minimumProofOfAge = 25;
        settings.recordDOBForProofOfAge = true;
        settings.recordDOBIdTypes = true;
        settings.dobIdTypes = settings.initDobTypes(context, null);

        return settings;
    }

    private DriverAppSettings() {
    }

    public DriverAppSettings(final JDriverAppSettings jSett, final Context context) {
        recordSignature = RecordSignatureType.fromString(jSett.recordSignature);
        minimumProofOfAge = jSett.minimumProofOfAge;
        recordDOBForProofOfAge = jSett.recordDOBForProofOfAge;
        recordDOBIdTypes = jSett.recordDOBIdTypes;
        dobIdTypes = initDobTypes(context, jSett.dobIdTypes);
        // Always non-null on this path, and empty when the record lists no stores.
        storesIds = new ArrayList<>();
        if (jSett.storesIds != null) {
            storesIds.addAll(Arrays.asList(jSett.storesIds));
        }
    }

    /**
     * The order is fixed: ids 1 and 2 first, then the configured types in array order, then id 0
     * last. For example, two configured types give a list of five entries with id 0 at index 4. A
     * null array yields only the three built-in entries.
     */
    private List<DobIDType> initDobTypes(final Context context, final JDriverAppSettings.JDobIDType[] setDobIdTypes) {
        final List<DobIDType> dobIDTypeList = new ArrayList<>();

        dobIDTypeList.add(new DobIDType(1, context.getString(R.string.passport)));
        dobIDTypeList.add(new DobIDType(2, context.getString(R.string.driver_licence)));

        if (setDobIdTypes != null) {
            for (final JDriverAppSettings.JDobIDType dobIDType : setDobIdTypes) {
                dobIDTypeList.add(new DobIDType(dobIDType));
            }
        }

        dobIDTypeList.add(new DobIDType(0, context.getString(R.string.valid_id_unavailable)));

        return dobIDTypeList;
    }

    public RecordSignatureType getRecordSignature() {
        return recordSignature;
    }

    public int getMinimumProofOfAge() {
        return minimumProofOfAge;
    }

    public boolean recordDOBForProofOfAge() {
        return recordDOBForProofOfAge;
    }

    public boolean recordDOBIdTypes() {
        return recordDOBIdTypes;
    }

    public List<DobIDType> getDobIdTypes() {
        return dobIdTypes;
    }

    public List<Integer> getStoresIds() {
        return storesIds;
    }

    /**
     * Compares each listed id with storeId in a linear scan. Returns false for a null or empty
     * list.
     */
    public boolean supportsStore(final int storeId) {
        if (storesIds != null && !storesIds.isEmpty()) {
            for (final Integer id : storesIds) {
                if (id == storeId) {
                    return true;
                }
            }
        }

        return false;
    }

}
