/*
 * Central cache of the business's stores, keyed by store id. It also holds the user's current
 * selection (store, order method, table, room and custom place) and acts as a serialized publish
 * subject of event codes. The update overloads merge server store profiles, logo paths, store
 * types and per-user location data into Store objects. After each merge, invalidateSelectedStore
 * rebinds selectedStore to the fresh instance and an event is emitted. Readers get newly built
 * store lists, either unsorted, by name or by distance, or an array of ids.
 */
package com.garrevio.whitelabel.models.user;

import android.util.SparseArray;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.store.JStoreLogoPath;
import com.garrevio.whitelabel.logic.usecases.store.JStoreProfile;
import com.garrevio.whitelabel.logic.usecases.store.JStoreUserLocationData;
import com.garrevio.whitelabel.logic.usecases.user.StoreOnHolidayDto;
import com.garrevio.whitelabel.models.CustomPlace;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.store.StoreKnownCustomPlace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public final class StoreCache extends rx.subjects.SerializedSubject<Integer, Integer>
{
    /**
     * Event codes sent through onNext; subscribers switch on these values.
     */
    public static final int STORE_SELECTED = 0;
    public static final int STORE_DESELECTED = 1;
    public static final int STORES_UPDATED = 2;
    public static final int STORE_DELIVERY_INFOS_UPDATED = 3;

    private final AppConfig constants;

    /**
     * Sorts case-insensitively and breaks ties with case-sensitive order, so names that differ
     * only in case keep a fixed order; for example, "ABC" comes before "abc" because uppercase
     * code points are lower.
     */
    public static Comparator<Store> COMPARATOR_ALPHABETICAL_ORDER = (o1, o2) ->
    {
        int value = String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name);
        return value == 0 ? o1.name.compareTo(o2.name) : value;
    };

    /**
     * Stores without location data get Double.MAX_VALUE, so they sort after every store with a
     * known distance.
     */
    public static Comparator<Store> COMPARATOR_DISTANCE_ORDER = (o1, o2) ->
    {
        StoreUserLocationData slat1 = o1.getStoreUserLocationData();
        StoreUserLocationData slat2 = o2.getStoreUserLocationData();

        double d1 = slat1 != null ? slat1.distanceMetres : Double.MAX_VALUE;
        double d2 = slat2 != null ? slat2.distanceMetres : Double.MAX_VALUE;

        return Double.compare(d1, d2);
    };

    /**
     * Keyed by storeId. A profile update replaces the Store object for its id, so references held
     * elsewhere point to the old object until refreshed, which is why invalidateSelectedStore
     * follows each merge.
     */
    private SparseArray<Store> stores = new SparseArray<>();
    private HashMap<Integer, String> storeTypes = new HashMap<>();
    private List<Integer> selectedTypesIDs = new ArrayList<>();
    private JStoreLogoPath[] storeLogoPaths;

    private volatile Store selectedStore;
    /**
     * True when the current selection was made for table service; storeSelectedForTableOrder
     * requires it.
     */
    private boolean useForTableService = false;

    public OrderMethod orderMethod;

    public String selectedTable;

    public String selectedRoom;

    public CustomPlace selectedCustomPlace;
    public CustomPlace selectedSubCustomPlace;
    public StoreKnownCustomPlace selectedStoreKnownCustomPlace;

    private final BusinessProfile businessProfile;

    public StoreCache(AppConfig appConfig, BusinessProfile businessProfile)
    {
        super(rx.subjects.PublishSubject.create());

        this.constants = appConfig;
        this.businessProfile = businessProfile;
    }

    public Observable<Integer> obsOnMain()
    {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public boolean isRadiusBasedCompatible()
    {
        return true;
    }

    /**
     * Null or empty input returns early without an event. Otherwise each listed store that is
     * cached gets its closed-today message, and unknown ids are skipped.
     */
    public void updateStoreIsOnHolidayToday(StoreOnHolidayDto[] storesOnHoliday)
    {
        if (storesOnHoliday == null || storesOnHoliday.length == 0)
            return;

        for (StoreOnHolidayDto storeOnHolidayDto : storesOnHoliday)
        {
            Store updatedStore = stores.get(storeOnHolidayDto.getStoreId());
            if (updatedStore != null)
            {
                updatedStore.setStoreHolidayTodayMessage(storeOnHolidayDto.getClosedHolidayMessage());
                stores.put(updatedStore.storeId, updatedStore);
            }
        }

        invalidateSelectedStore();
        onNext(STORES_UPDATED);
    }

    /**
     * Logo paths and types are stored first because updateStoreProfiles passes them into each new
     * Store constructor.
     */
    public void update(JStoreProfile[] storeProfiles, JStoreLogoPath[] logoPaths, HashMap<Integer, String> storeTypes)
    {
        updateStoreLogoPaths(logoPaths);
        updateStoreTypes(storeTypes);
        updateStoreProfiles(storeProfiles);
    }

    /**
     * Profiles go first so the location data attaches to the new Store objects; null deliveryInfos
     * keeps the location data carried over from the old stores.
     */
    public void update(JStoreProfile[] storeProfiles, JStoreUserLocationData[] deliveryInfos)
    {
        updateStoreProfiles(storeProfiles);
        updateStoreDeliveryInfos(deliveryInfos, false);
    }

    /**
     * If clearStoreUserLocationDataList is true and deliveryInfos is null, all location data is
     * wiped but no STORE_DELIVERY_INFOS_UPDATED event is sent.
     */
    public void update(JStoreProfile[] storeProfiles, JStoreUserLocationData[] deliveryInfos, boolean clearStoreUserLocationDataList)
    {
        updateStoreProfiles(storeProfiles);
        updateStoreDeliveryInfos(deliveryInfos, clearStoreUserLocationDataList);
    }

    public void update(JStoreProfile storeProfile)
    {
        if (storeProfile != null)
        {
            updateStoreProfiles(new JStoreProfile[]{storeProfile});
        }
    }

    private void updateStoreLogoPaths(JStoreLogoPath[] logoPaths)
    {
        this.storeLogoPaths = logoPaths;
    }

    private void updateStoreTypes(HashMap<Integer, String> types)
    {
        this.storeTypes = types;
    }

    /**
     * Each profile becomes a fresh Store that inherits the previous Store's location data for the
     * same id; stores absent from the profiles are kept, not removed. A null array does nothing
     * and emits nothing.
     */
    private void updateStoreProfiles(JStoreProfile[] profiles)
    {
        if (profiles != null)
        {
            for (JStoreProfile jStoreProfile : profiles)
            {
                Store store = new Store(businessProfile, jStoreProfile, businessProfile.getOrderTimeModel(), constants, storeLogoPaths, storeTypes, businessProfile.getOrderRequestTimeMinutesWindow());

                Store oldStore = stores.get(store.storeId);
                store.setStoreUserLocationData((oldStore != null) ? oldStore.getStoreUserLocationData() : null);

                stores.put(store.storeId, store);
            }

            invalidateSelectedStore();

            onNext(STORES_UPDATED);
        }
    }

    /**
     * Rebinds the selection to the current object with the same id, so it reflects the latest
     * profile and location data.
     */
    private void invalidateSelectedStore()
    {
        if (selectedStore != null)
        {
            int storeId = selectedStore.storeId;
            selectedStore = stores.get(storeId);
        }
    }

    /**
     * A non-null list replaces all location data: every store is cleared first, then entries are
     * attached by storeId, and entries for uncached stores are ignored. For example, data for ids
     * 3 and 7 with only store 3 cached leaves every store except 3 without location data.
     */
    private void updateStoreDeliveryInfos(JStoreUserLocationData[] storeUserLocationDataList, boolean clearStoreUserLocationDataList)
    {
        if (storeUserLocationDataList != null || clearStoreUserLocationDataList)
        {
            clearStoreUserLocationData();
        }

        if (storeUserLocationDataList != null)
        {
            for (JStoreUserLocationData jStoreUserLocationData : storeUserLocationDataList)
            {
                StoreUserLocationData storeUserLocationData = new StoreUserLocationData(jStoreUserLocationData);

                Store store = stores.get(storeUserLocationData.storeId);
                if (store != null)
                {
                    store.setStoreUserLocationData(storeUserLocationData);
                }
            }

            invalidateSelectedStore();

            onNext(STORE_DELIVERY_INFOS_UPDATED);
        }
    }

    /**
     * Emits no event by itself.
     */
    public void clearStoreUserLocationData()
    {
        for (int i = 0; i < stores.size(); i++)
        {
            stores.valueAt(i).setStoreUserLocationData(null);
        }
    }

    public List<Integer> getSelectedTypesIDs()
    {
        return selectedTypesIDs;
    }

    public void setSelectedTypesIDs(List<Integer> selectedTypesIDs)
    {
        this.selectedTypesIDs = selectedTypesIDs;
    }

    public HashMap<Integer, String> getStoreTypes()
    {
        return storeTypes;
    }

    public Store getSelectedStore()
    {
        return this.selectedStore;
    }

    public StoreUserLocationData getSelectedStoreUserLocationData()
    {
        return selectedStore != null ? selectedStore.getStoreUserLocationData() : null;
    }

    /**
     * @param storeId the store id
     */
    public void selectStore(final int storeId, final boolean useForTableService)
    {
        // An id that is not cached deselects instead of failing: the selection and the
        // table-service flag are reset and STORE_DESELECTED is sent. In both branches the chosen
        // table is cleared.
        Store store = getStore(storeId);
        if (store != null)
        {
            selectedStore = store;
            this.useForTableService = useForTableService;
            selectedTable = null;

            onNext(STORE_SELECTED);
        }
        else
        {
            selectedStore = null;
            this.useForTableService = false;
            selectedTable = null;

            onNext(STORE_DESELECTED);
        }
    }

    /**
     * Selects the specified store if not currently selected
     *
     * @param storeId the store id
     */
    public void ensureStoreSelected(final int storeId, final boolean useForTableService)
    {
        // Reselects when nothing is selected, the id differs or the table-service flag changed; an
        // identical call emits nothing.
        if (selectedStore == null || selectedStore.storeId != storeId
                || this.useForTableService != useForTableService)
        {
            selectStore(storeId, useForTableService);
        }
    }

    public Store getStore(int storeId)
    {
        return stores.get(storeId);
    }

    public boolean storeSelectedForTableOrder()
    {
        // A null order method counts as table ordering, so with no method chosen the result
        // depends only on the store offering table orders and on the table-service flag.
        OrderMethod selectedOrderMethod = orderMethod == null ? OrderMethod.TABLE : orderMethod;
        return selectedStore != null && selectedStore.hasOrderToTable && useForTableService && selectedOrderMethod == OrderMethod.TABLE;
    }

    public boolean storeSelectedForRoomOrder()
    {
        return orderMethod != null && orderMethod == OrderMethod.ROOM_ORDER;
    }

    public boolean storeSelectedForCustomOrder()
    {
        return orderMethod != null && orderMethod == OrderMethod.CUSTOM_PLACE_ORDER;
    }

    public boolean storeSelectedForCollection()
    {
        return orderMethod != null && orderMethod == OrderMethod.COLLECTION;
    }

    /**
     * Returns true when no stores are cached; returns false as soon as one store lacks location
     * data.
     */
    public boolean hasStoresUserLocationData()
    {
        for (int i = 0; i < stores.size(); i++)
        {
            Store store = stores.valueAt(i);
            if (store.getStoreUserLocationData() == null)
                return false;
        }

        return true;
    }

    public List<Store> getStores()
    {
        return getStoresSorted(null);
    }

    public List<Store> getStoresByDistance()
    {
        return getStoresSorted(COMPARATOR_DISTANCE_ORDER);
    }

    public List<Store> getStoresByName()
    {
        return getStoresSorted(COMPARATOR_ALPHABETICAL_ORDER);
    }

    /**
     * Returns a new list on every call; with a null comparator the order is SparseArray key order,
     * which is ascending store id.
     */
    private List<Store> getStoresSorted(Comparator<Store> comparator)
    {
        List<Store> list = new ArrayList<>();
        if (stores != null)
        {
            if (stores.size() > 0)
            {
                for (int i = 0; i < stores.size(); i++)
                {
                    list.add(stores.valueAt(i));
                }

                if (comparator != null)
                {
                    Collections.sort(list, comparator);
                }
            }
        }

        return list;
    }

    public Integer[] getKnownStoreIds()
    {
        return getKnownStoreIds(false);
    }

    /**
     * Returns null, not an empty array, when no ids remain, for example when every cached store is
     * paused and excludePaused is true.
     */
    public Integer[] getKnownStoreIds(boolean excludePaused)
    {
        List<Store> storesList = getStores();

        List<Integer> ids = new ArrayList<>();
        for (Store store : storesList)
        {
            if (excludePaused && store.orderPause)
                continue;

            ids.add(store.storeId);
        }

        return !ids.isEmpty() ? ids.toArray(new Integer[0]) : null;
    }
}
