/*
 * Stores EnRouteOrderCheck rows in the SQLite table enRouteOrderCheckTable. Every public call is
 * handed to one single-thread executor, so database work runs off the main thread strictly in
 * submission order. Each callback is posted back to the main looper. Every column except orderId
 * is written as text: booleans as "true"/"false", numbers with String.valueOf, times with
 * DateTime.toString. The load path parses them back. Only the save path runs the table's create
 * statement.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.db.DBContract;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.youmesushistyling.data.EnRouteOrderCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action0;
import rx.functions.Action1;

public class EnRouteOrderCache
{
    DBHelper dbHelper;

    /**
     * With a single worker, detect's delete-then-save sequence and a later location-driven save
     * run one after another, never interleaved.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Every callback goes through this handler, so callers can touch the UI from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EnRouteOrderCache()
    {
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    // ---- SAVE ----

    public void saveOrders(final List<EnRouteOrderCheck> checks, final boolean update, final Action0 callback)
    {
        // update true overwrites a conflicting row; false keeps the existing row and drops the new
        // one.
        executor.submit(() -> insertOrders(checks, update, callback));
    }

    private void insertOrders(List<EnRouteOrderCheck> checks, boolean update, Action0 callback)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The create statement runs before each batch of inserts, so the table is in place before
        // the first write.
        db.execSQL(DBContract.EnRouteOrderCheckTable.SQL_CREATE_TABLE);

        List<ContentValues> contentValuesSet = new ArrayList<>();
        for(EnRouteOrderCheck check : checks)
        {
            contentValuesSet.add(toContentValues(check));
        }

        for(ContentValues contentValues : contentValuesSet)
        {
            // The conflict rule only applies where the table's constraints make rows clash; the
            // schema is defined in DBContract.
            db.insertWithOnConflict(
                    "enRouteOrderCheckTable",
                    null,
                    contentValues,
                    update ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE
            );
        }

        // Posted only after every row is written, so the callback sees the whole batch stored.
        mainHandler.post(() -> notifyCallback(callback));
    }

    private static void notifyCallback(Action0 callback)
    {
        // Callers may pass null when they do not need notification.
        if(callback != null) callback.call();
    }

    private ContentValues toContentValues(EnRouteOrderCheck check)
    {
        int orderId = check.getOrderId();
        // A boolean becomes "true" or "false". On load, Boolean.valueOf turns null or any other
        // text into false.
        String enteredStoreRadius = String.valueOf(check.hasEnteredStoreRadius());
        String leftStoreRadius = String.valueOf(check.hasLeftStoreRadius());
        // For example, a radius of 150 becomes "150" and is read back with Integer.valueOf.
        String storeCheckingRadiusMetres = String.valueOf(check.getStoreCheckingRadiusMetres());
        // Null coordinates are stored as SQL NULL and come back as null, not zero.
        String storeLatitude = check.getStoreLatitude() != null ? String.valueOf(check.getStoreLatitude()) : null;
        String storeLongitude = check.getStoreLongitude() != null ? String.valueOf(check.getStoreLongitude()) : null;
        // DateTime.toString writes ISO-8601 text, which DateTime.parse reads on load.
        String startEnRouteRadiusCheckingTime = check.getStartEnRouteRadiusCheckingTime() != null ? check.getStartEnRouteRadiusCheckingTime().toString() : null;
        String enRouteCheckingRadiusMetres = String.valueOf(check.getEnRouteCheckingRadiusMetres());
        String customerLatitude = check.getCustomerLatitude() != null ? String.valueOf(check.getCustomerLatitude()) : null;
        String customerLongitude = check.getCustomerLongitude() != null ? String.valueOf(check.getCustomerLongitude()) : null;
        String enRoute = String.valueOf(check.isEnRoute());

        ContentValues values = new ContentValues();
        values.put("orderId", orderId);
        values.put("enteredStoreRadius", enteredStoreRadius);
        values.put("leftStoreRadius", leftStoreRadius);
        values.put("storeCheckingRadiusMetres", storeCheckingRadiusMetres);
        values.put("storeLatitude", storeLatitude);
        values.put("storeLongitude", storeLongitude);
        values.put("startEnRouteRadiusCheckingTime", startEnRouteRadiusCheckingTime);
        values.put("enRouteCheckingRadiusMetres", enRouteCheckingRadiusMetres);
        values.put("customerLatitude", customerLatitude);
        values.put("customerLongitude", customerLongitude);
        values.put("enRoute", enRoute);

        return values;
    }

    // ---- DELETE ----

    public void deleteOrders(final Integer[] orderIds, final Action0 callback)
    {
        // orderIds may be null; then nothing is deleted, but the callback still fires.
        executor.submit(() -> deleteByOrderIds(orderIds, callback));
    }

    private void deleteByOrderIds(Integer[] orderIds, Action0 callback)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if(orderIds != null)
        {
            for(Integer orderId : orderIds)
            {
                // One delete runs per id. A null element builds the clause orderId=null, which SQL
                // compares as unknown, so it matches no row.
                db.delete(
                        "enRouteOrderCheckTable",
                        "orderId=" + orderId,
                        null
                );
            }
        }

        // Posted even when there was nothing to delete, which lets detect go on to save.
        mainHandler.post(() -> notifyCallback(callback));
    }

    public void clear(Action0 callback)
    {
        executor.submit(() -> deleteAllChecks(callback));
    }

    private void deleteAllChecks(Action0 callback)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // A null where clause removes every row in the table.
        db.delete("enRouteOrderCheckTable", null, null);

        mainHandler.post(() -> notifyCallback(callback));
    }

    // ----- LOAD ------

    public void loadEnRouteOrders(final Action1<List<EnRouteOrderCheck>> callback)
    {
        executor.submit(() -> queryOrders(callback));
    }

    private void queryOrders(Action1<List<EnRouteOrderCheck>> callback)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<EnRouteOrderCheck> enRouteOrders = new ArrayList<>();

        // No selection or ordering is given, so the result has every row, in whatever order SQLite
        // returns.
        Cursor cursor = db.query(
                "enRouteOrderCheckTable",
                new String[] {
                        "orderId",
                        "enteredStoreRadius",
                        "leftStoreRadius",
                        "storeCheckingRadiusMetres",
                        "storeLatitude",
                        "storeLongitude",
                        "startEnRouteRadiusCheckingTime",
                        "enRouteCheckingRadiusMetres",
                        "customerLatitude",
                        "customerLongitude",
                        "enRoute"
                },
                null,
                null,
                null,
                null,
                null
        );

        // Column indexes are looked up once, not for each row.
        int orderIdIndex = cursor.getColumnIndex("orderId");
        int enteredStoreRadiusIndex = cursor.getColumnIndex("enteredStoreRadius");
        int leftStoreRadiusIndex = cursor.getColumnIndex("leftStoreRadius");
        int storeCheckingRadiusMetresIndex = cursor.getColumnIndex("storeCheckingRadiusMetres");
        int storeLatitudeIndex = cursor.getColumnIndex("storeLatitude");
        int storeLongitudeIndex = cursor.getColumnIndex("storeLongitude");
        int startEnRouteRadiusCheckingTimeIndex = cursor.getColumnIndex("startEnRouteRadiusCheckingTime");
        int enRouteCheckingRadiusMetresIndex = cursor.getColumnIndex("enRouteCheckingRadiusMetres");
        int customerLatitudeIndex = cursor.getColumnIndex("customerLatitude");
        int customerLongitudeIndex = cursor.getColumnIndex("customerLongitude");
        int enRouteIndex = cursor.getColumnIndex("enRoute");

        // An empty table gives an empty list, never null.
        if(cursor.moveToFirst())
        {
            do
            {
                int orderId = cursor.getInt(orderIdIndex);
                String enteredStoreRadius = cursor.getString(enteredStoreRadiusIndex);
                String leftStoreRadius = cursor.getString(leftStoreRadiusIndex);
                String storeCheckingRadiusMetres = cursor.getString(storeCheckingRadiusMetresIndex);
                String storeLatitude = cursor.getString(storeLatitudeIndex);
                String storeLongitude = cursor.getString(storeLongitudeIndex);
                String startEnRouteRadiusCheckingTime = cursor.getString(startEnRouteRadiusCheckingTimeIndex);
                String enRouteCheckingRadiusMetres = cursor.getString(enRouteCheckingRadiusMetresIndex);
                String customerLatitude = cursor.getString(customerLatitudeIndex);
                String customerLongitude = cursor.getString(customerLongitudeIndex);
                String enRoute = cursor.getString(enRouteIndex);

                // A missing radius loads as 0, and a check with radius 0 counts as inside only at
                // a distance of exactly 0.
                EnRouteOrderCheck check = new EnRouteOrderCheck(
                        orderId,
                        Boolean.valueOf(enteredStoreRadius),
                        Boolean.valueOf(leftStoreRadius),
                        storeCheckingRadiusMetres != null ? Integer.valueOf(storeCheckingRadiusMetres) : 0,
                        storeLatitude != null ? Float.valueOf(storeLatitude) : null,
                        storeLongitude != null ? Float.valueOf(storeLongitude) : null,
                        startEnRouteRadiusCheckingTime != null ? org.joda.time.DateTime.parse(startEnRouteRadiusCheckingTime) : null,
                        enRouteCheckingRadiusMetres != null ? Integer.valueOf(enRouteCheckingRadiusMetres) : 0,
                        customerLatitude != null ? Float.valueOf(customerLatitude) : null,
                        customerLongitude != null ? Float.valueOf(customerLongitude) : null,
                        Boolean.valueOf(enRoute)
                );

                enRouteOrders.add(check);
            }
            while(cursor.moveToNext());
        }

        // The cursor is closed on the worker thread before the finished list is handed over.
        cursor.close();

        // The list is built completely before the post, so the main thread never sees it half
        // filled.
        mainHandler.post(() -> deliverLoadedOrders(callback, enRouteOrders));
    }

    private static void deliverLoadedOrders(Action1<List<EnRouteOrderCheck>> callback, List<EnRouteOrderCheck> checks)
    {
        callback.call(checks);
    }
}
