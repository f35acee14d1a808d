/*
 * Defines the PENDING_ORDERS table: its name, one Property per column, and the SQL to create and
 * drop it. Queries elsewhere build their WHERE clauses from these column names. Renaming a column
 * here therefore changes both the schema and every query that uses it.
 */
package com.dortarel.foodybuddy.db.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table of the seller's pending orders. Each row keeps the order as JSON plus the columns it is
 * queried by; ID is the dish id, as in the server's order rows.
 */
public class PendingOrdersDao {

    public static final String TABLENAME = "PENDING_ORDERS";

    /**
     * Carries only a column name, so callers can pass it to queries as the field to filter on.
     */
    public static class Property {
        public final String columnName;

        public Property(String columnName) {
            this.columnName = columnName;
        }
    }

    public static class Properties {
        /**
         * Primary key: inserting with CONFLICT_REPLACE a second row with the same order id
         * replaces the first.
         */
        public static final Property OrderId = new Property("ORDER_ID");
        public static final Property Id = new Property("ID");
        public static final Property FilterTimeSlotId = new Property("FILTER_TIME_SLOT_ID");
        public static final Property OrderStatus = new Property("ORDER_STATUS");
        /**
         * Local calendar day (yyyy-MM-dd), derived from DELIVERY_TIME when the order is saved and
         * used by the today and tomorrow filters.
         */
        public static final Property DeliveryDate = new Property("DELIVERY_DATE");
        /**
         * Fixed-width yyyy-MM-dd HH:mm:ss text, so sorting it as text gives time order.
         */
        public static final Property DeliveryTime = new Property("DELIVERY_TIME");
        public static final Property Json = new Property("JSON");
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + TABLENAME + " ("
                + Properties.OrderId.columnName + " TEXT PRIMARY KEY, "
                + Properties.Id.columnName + " TEXT, "
                + Properties.FilterTimeSlotId.columnName + " TEXT, "
                + Properties.OrderStatus.columnName + " TEXT, "
                + Properties.DeliveryDate.columnName + " TEXT, "
                + Properties.DeliveryTime.columnName + " TEXT, "
                + Properties.Json.columnName + " TEXT)");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + TABLENAME);
    }
}
