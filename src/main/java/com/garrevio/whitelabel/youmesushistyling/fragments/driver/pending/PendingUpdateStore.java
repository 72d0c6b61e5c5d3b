/*
 * Turns a DriverOrderUpdate into one table row and back. Coordinates are stored as text and the ID
 * type array as Gson JSON, and loadAll rebuilds the updates sorted by updatedAt. Each public
 * method only queues a private worker, which opens the table, runs one statement and posts its
 * result.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.youmesushistyling.data.DriverOrderUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * SQLite store for driver order updates not yet confirmed by the server (one row per order; a
 * newer update replaces an older one). Like EnRouteOrderCache, every operation runs on one
 * background thread in the order it was submitted, and every callback is posted to the main thread.
 */
public class PendingUpdateStore
{
    /**
     * Package-visible table name; rows are keyed by orderId.
     */
    static final String TABLE = "pendingDriverOrderUpdateTable";

    /**
     * openTable runs this before every operation, so the table exists even when the database was
     * created without it.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "orderId INTEGER PRIMARY KEY, "
            + "status TEXT, "
            + "updatedAt TEXT, "
            + "latitude TEXT, "
            + "longitude TEXT, "
            + "svgCustomerSignature TEXT, "
            + "customerDobIds TEXT, "
            + "customerDob TEXT)";

    DBHelper dbHelper;

    private final Gson gson = new Gson();
    /**
     * With one thread, a delete queued after a save for the same order runs after that save, so
     * the row is gone by the time the delete's callback fires.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PendingUpdateStore()
    {
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public void save(final DriverOrderUpdate update, final Action0 callback)
    {
        executor.submit(() -> insert(update, callback));
    }

    private void insert(DriverOrderUpdate update, Action0 callback)
    {
        SQLiteDatabase db = openTable();

        ContentValues values = new ContentValues();
        values.put("orderId", update.getOrderId());
        values.put("status", update.getStatus());
        values.put("updatedAt", update.getUpdatedAt());
        // Stored as text, with null kept as SQL NULL; query parses it back with Float.valueOf, so
        // 51.5 is stored as "51.5".
        values.put("latitude", update.getLatitude() != null ? String.valueOf(update.getLatitude()) : null);
        values.put("longitude", update.getLongitude() != null ? String.valueOf(update.getLongitude()) : null);
        values.put("svgCustomerSignature", update.getSvgCustomerSignature());
        // The ID type array is written as Gson JSON and read back in query as JDobIDType[].
        values.put("customerDobIds", update.getCustomerDobIds() != null ? gson.toJson(update.getCustomerDobIds()) : null);
        values.put("customerDob", update.getCustomerDob());

        // CONFLICT_REPLACE on the orderId key drops any earlier row for the same order, so only
        // the latest update per order is kept.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // The callback runs on the main thread after the write; a null callback is allowed.
        mainHandler.post(() -> notifyCallback(callback));
    }

    public void loadAll(final Action1<List<DriverOrderUpdate>> callback)
    {
        executor.submit(() -> query(callback));
    }

    private void query(Action1<List<DriverOrderUpdate>> callback)
    {
        SQLiteDatabase db = openTable();
        List<DriverOrderUpdate> updates = new ArrayList<>();

        // Sorted by updatedAt compared as text.
        Cursor cursor = db.query(TABLE, null, null, null, null, null, "updatedAt");
        // With an empty table the loop is skipped, and the callback gets an empty list rather than
        // null.
        if (cursor.moveToFirst())
        {
            do
            {
                String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                String dobIds = cursor.getString(cursor.getColumnIndex("customerDobIds"));
                updates.add(new DriverOrderUpdate(
                        cursor.getInt(cursor.getColumnIndex("orderId")),
                        cursor.getString(cursor.getColumnIndex("status")),
                        cursor.getString(cursor.getColumnIndex("updatedAt")),
                        latitude != null ? Float.valueOf(latitude) : null,
                        longitude != null ? Float.valueOf(longitude) : null,
                        cursor.getString(cursor.getColumnIndex("svgCustomerSignature")),
                        dobIds != null ? gson.fromJson(dobIds, JDriverAppSettings.JDobIDType[].class) : null,
                        cursor.getString(cursor.getColumnIndex("customerDob"))));
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        mainHandler.post(() -> callback.call(updates));
    }

    public void delete(final int orderId, final Action0 callback)
    {
        executor.submit(() -> deleteRow(orderId, callback));
    }

    private void deleteRow(int orderId, Action0 callback)
    {
        SQLiteDatabase db = openTable();
        // orderId is an int, so the concatenated where clause is a plain number test, for example
        // "orderId=42".
        db.delete(TABLE, "orderId=" + orderId, null);
        mainHandler.post(() -> notifyCallback(callback));
    }

    private SQLiteDatabase openTable()
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // IF NOT EXISTS makes this a no-op once the table has been created.
        db.execSQL(SQL_CREATE_TABLE);
        return db;
    }

    private static void notifyCallback(Action0 callback)
    {
        if (callback != null) callback.call();
    }
}
