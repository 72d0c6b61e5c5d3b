/*
 * Holds the CREATE TABLE statements, one nested holder per table, that DBHelper runs on create and
 * on upgrade. Each uses IF NOT EXISTS, so running them again against an existing database leaves
 * present tables and their rows untouched.
 */
package com.garrevio.whitelabel.models.appstyle.db;

/**
 * The tables of the app's SQLite database: the stored app style (AppStyle.writeToDb/setFromDb)
 * the campaigns the user dismissed (DismissedCampaignProvider) and the driver's en-route
 * checks (EnRouteOrderCache).
 */
public final class DBContract {
    /**
     * Private: the class only groups constants and is never instantiated.
     */
    private DBContract() {
    }

    public static final class ColourTable {
        public static final String SQL_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS colours (colourId INTEGER PRIMARY KEY, colourValue INTEGER)";
    }

    public static final class AppTextTable {
        public static final String SQL_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS texts (textId INTEGER PRIMARY KEY, title TEXT, htmlString TEXT)";
    }

    /**
     * SQLite has no boolean type, so boolValue is stored as an INTEGER column.
     */
    public static final class StaticDisplaySettingTable {
        public static final String SQL_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS displaysettings (settingId INTEGER PRIMARY KEY, stringValue TEXT, "
                        + "boolValue INTEGER, integerValue INTEGER, doubleValue REAL)";
    }

    public static final class ImagePathTable {
        public static final String SQL_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS imagePaths (imageId INTEGER PRIMARY KEY, path TEXT)";
    }

    /**
     * Without a primary key, the same campaignId can be stored in more than one row.
     */
    public static final class DismissedCampaignTable {
        public static final String SQL_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS dismissedCampaigns (campaignId INTEGER, dateCreatedTimestamp INTEGER)";
    }

    /**
     * Only orderId is an INTEGER key; every other column has TEXT affinity, so coordinates, radii,
     * times and flags are stored as text and come back as strings.
     */
    public static final class EnRouteOrderCheckTable {
        public static final String SQL_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS enRouteOrderCheckTable (orderId INTEGER PRIMARY KEY, "
                        + "enteredStoreRadius TEXT, leftStoreRadius TEXT, storeCheckingRadiusMetres TEXT, "
                        + "storeLatitude TEXT, storeLongitude TEXT, startEnRouteRadiusCheckingTime TEXT, "
                        + "enRouteCheckingRadiusMetres TEXT, customerLatitude TEXT, customerLongitude TEXT, enRoute TEXT)";
    }
}
