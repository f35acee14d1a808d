/*
 * Creates and drops the local SQLite tables and wraps the open database for the operation classes.
 * PENDING_ORDERS is defined by PendingOrdersDao; the other tables are JSON-per-row caches keyed by
 * ID, plus addresses and notifications. OpenHelper builds the schema on first open and does
 * nothing when the version changes. DevOpenHelper instead throws every table away and rebuilds the
 * schema.
 */
package com.dortarel.foodybuddy.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Entry to the app's local database (greenDAO layout, on Android's SQLite): the schema and the
 * helpers that open it.
 */
public class DaoMaster {

    /**
     * Passed to SQLiteOpenHelper; raising it makes existing databases go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public final SQLiteDatabase db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, the call can run over an existing database without failing on tables
        // that are already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        PendingOrdersDao.createTable(db, ifNotExists);
        db.execSQL("CREATE TABLE " + constraint + "USER_ADDRESSES (ID TEXT PRIMARY KEY, USER_ID TEXT, BLOCK TEXT,"
                + " DOOR_NUM TEXT, ADDRESS TEXT, STATUS TEXT, LANDMARK TEXT, LOCALITY TEXT, TYPE TEXT, HUB_ID TEXT)");
        // These cache tables have no primary key, so ID can repeat; JsonRows empties a table
        // before each save.
        db.execSQL("CREATE TABLE " + constraint + "DELIVERY_CHARGES (ID TEXT, JSON TEXT)");
        db.execSQL("CREATE TABLE " + constraint + "FILTER_DISH_TYPES (ID TEXT, JSON TEXT)");
        db.execSQL("CREATE TABLE " + constraint + "FILTER_TIME_SLOTS (ID TEXT, JSON TEXT)");
        // _id autoincrements, so rows keep their arrival order.
        db.execSQL("CREATE TABLE " + constraint + "NOTIFICATIONS (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " PNS_TYPE TEXT, DATA TEXT)");
        db.execSQL("CREATE TABLE " + constraint + "REQUESTS (ID TEXT, IS_BUDDY TEXT, JSON TEXT)");
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        String constraint = ifExists ? "IF EXISTS " : "";
        PendingOrdersDao.dropTable(db, ifExists);
        // This list must name every table created above, or the rebuild in DevOpenHelper fails on
        // CREATE TABLE for any table left behind.
        for (String table : new String[]{"USER_ADDRESSES", "DELIVERY_CHARGES", "FILTER_DISH_TYPES",
                "FILTER_TIME_SLOTS", "NOTIFICATIONS", "REQUESTS"}) {
            db.execSQL("DROP TABLE " + constraint + table);
        }
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Plain CREATE TABLE, since onCreate runs only on an empty database.
            createAllTables(db, false);
        }

        /**
         * Empty, so a raised SCHEMA_VERSION leaves the existing tables and rows untouched.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Drops and recreates every table on a schema change.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // All cached rows, pending orders and notifications are lost; the tables come back
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
