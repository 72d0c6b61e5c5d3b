/*
 * Keeps a SQLite table of campaigns the user declined to see again, each with its dismissal time.
 * Writes and the expiry purge go to one single-thread executor, so they run one at a time in
 * submission order, and their completion callbacks run on that worker thread. Lookups and the id
 * listing run synchronously on the caller's thread. Rows older than six weeks are dropped by
 * rebuilding the table with only the newer ones.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.db.DBContract;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.deeplink.DismissedCampaign;
import com.garrevio.whitelabel.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DismissedCampaignProvider {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DBHelper dbHelper;

    public DismissedCampaignProvider() {
        // dependency injection
        WhitelabelComponentHolder.getInstance().init(this);
    }


    /**
     * Asynchronous, so the row exists only after the executor reaches this task. onComplete may be
     * null.
     */
    void recordDismissal(int campaignId, final rx.functions.Action0 onComplete) {
        executor.submit(() -> insertDismissal(campaignId, onComplete));
    }

    private void insertDismissal(int campaignId, final rx.functions.Action0 onComplete) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.execSQL(DBContract.DismissedCampaignTable.SQL_CREATE_TABLE);

        DismissedCampaign d = new DismissedCampaign(campaignId, AppUtils.now().getMillis());

        ContentValues values = new ContentValues();
        values.put("campaignId", d.getCampaignId());
        values.put("dateCreatedTimestamp", d.getDateCreatedTimeStamp());

        // With CONFLICT_REPLACE, a row that clashes with an existing one under the table's
        // constraints replaces it instead of failing.
        db.insertWithOnConflict(
                "dismissedCampaigns",
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE);

        if (onComplete != null)
            onComplete.call();
    }

    void purgeExpired(final rx.functions.Action0 onComplete) {
        executor.submit(() -> purgeExpiredInTransaction(onComplete));
    }

    /**
     * Reads all rows, keeps those newer than six weeks, then drops, recreates and refills the
     * table in one transaction, so a failure midway rolls back to the old table. For example, a
     * row dismissed five weeks ago is kept and one from seven weeks ago is gone.
     */
    private void purgeExpiredInTransaction(final rx.functions.Action0 onComplete) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        List<DismissedCampaign> dismissed = readDismissals(db);

        // find out which ones are old enough to remove
        long nowMinusSixWeeks = AppUtils.now().minusWeeks(6).getMillis();

        List<DismissedCampaign> fresh = new ArrayList<>();
        for (DismissedCampaign d : dismissed) {
            // The comparison is strictly greater, so a row stamped exactly at the cutoff is
            // dropped.
            if (d.getDateCreatedTimeStamp() > nowMinusSixWeeks) {
                fresh.add(d);
            }
        }

        // simply drop and recreate table
        db.beginTransaction();
        try {
            db.execSQL("DROP TABLE IF EXISTS dismissedCampaigns");
            db.execSQL(DBContract.DismissedCampaignTable.SQL_CREATE_TABLE);

            for (DismissedCampaign d : fresh) {
                ContentValues values = new ContentValues();
                values.put("campaignId", d.getCampaignId());
                values.put("dateCreatedTimestamp", d.getDateCreatedTimeStamp());

                db.insert("dismissedCampaigns", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Called on the executor thread once the transaction has ended, even when nothing was
        // removed.
        if (onComplete != null)
            onComplete.call();
    }

    /**
     * Synchronous lookup by id in which any matching row counts as dismissed, so expiry depends on
     * purgeExpired having run first. A null cursor is treated as not dismissed.
     */
    boolean isDismissed(int campaignId) {
        // check cache if we have the campaign
        String[] projection = {"campaignId", "dateCreatedTimestamp"};
        String selection = "campaignId=?";
        String[] selectionArgs = {String.valueOf(campaignId)};

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("dismissedCampaigns", projection, selection, selectionArgs, null, null, null);

        if (c != null) {
            boolean result = c.getCount() > 0;
            c.close();
            return result;
        } else {
            return false;
        }
    }


    /**
     * Returns every row with no filtering. An empty table gives an empty list, not null.
     */
    private List<DismissedCampaign> readDismissals(SQLiteDatabase db) {
        List<DismissedCampaign> list = new ArrayList<>();

        Cursor c = db.query("dismissedCampaigns",
                new String[]{"campaignId", "dateCreatedTimestamp"},
            null,
                null,
            null,
                null,
            null);

        // Column indexes are resolved once, before the loop.
        int idxCampaignId = c.getColumnIndex("campaignId");
        int idxTimestamp = c.getColumnIndex("dateCreatedTimestamp");

        if (c.moveToFirst()) {
            do {
                int campaignId = c.getInt(idxCampaignId);
                long dateCreatedTimestamp = c.getLong(idxTimestamp);
                list.add(new DismissedCampaign(campaignId, dateCreatedTimestamp));
            } while (c.moveToNext());
        }

        c.close();

        return list;
    }

    // returns the ids of all dismissed campaigns, or null if there are none
    public Integer[] getDismissedCampaignIds() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<DismissedCampaign> dismissed = readDismissals(db);

        // transform to integer array
        if (dismissed != null && dismissed.size() > 0) {
            Integer[] campaignIds = new Integer[dismissed.size()];

            // Ids keep the row order of readDismissals, e.g. rows for campaigns 12 and 7 give [12,
            // 7].
            for (int i = 0; i < dismissed.size(); i++) {
                campaignIds[i] = dismissed.get(i).getCampaignId();
            }

            return campaignIds;

        } else {
            return null;
        }
    }
}
