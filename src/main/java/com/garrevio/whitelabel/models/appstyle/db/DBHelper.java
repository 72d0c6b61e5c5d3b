package com.garrevio.whitelabel.models.appstyle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database. The style tables are dropped and re-created by each style
 * write, so an upgrade only has to make sure they exist.
 */
public final class DBHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "whitelabel.db";
    /** Matches the style database version UCAppStyleGet records ("styleLastDatabaseVersion"). */
    static final int DATABASE_VERSION = 4;

    public DBHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        createTables(db);
    }

    private static void createTables(final SQLiteDatabase db) {
        db.execSQL(DBContract.ColourTable.SQL_CREATE_TABLE);
        db.execSQL(DBContract.AppTextTable.SQL_CREATE_TABLE);
        db.execSQL(DBContract.StaticDisplaySettingTable.SQL_CREATE_TABLE);
        db.execSQL(DBContract.ImagePathTable.SQL_CREATE_TABLE);
        db.execSQL(DBContract.DismissedCampaignTable.SQL_CREATE_TABLE);
        db.execSQL(DBContract.EnRouteOrderCheckTable.SQL_CREATE_TABLE);
    }
}
