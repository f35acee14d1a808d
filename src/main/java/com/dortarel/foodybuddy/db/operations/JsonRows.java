/*
 * Shared helpers for the cache tables that hold an ID column and a JSON column, both working
 * through one Gson instance. One helper replaces a table's rows with a serialized list. The other
 * turns a cursor back into objects.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Rows that keep a server object as its JSON next to an ID column.
 */
class JsonRows {

    static final Gson GSON = new Gson();

    /**
     * Turns an id of any type into text, keeping null as null.
     */
    static String text(Object value) {
        return value == null ? null : value.toString();
    }

    static void replaceAll(SQLiteDatabase db, String table, Iterable<?> items, IdOf idOf) {
        // If anything throws before setTransactionSuccessful, endTransaction rolls back the delete
        // along with the inserts.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (Object item : items) {
                ContentValues values = new ContentValues();
                values.put("ID", idOf.id(item));
                values.put("JSON", GSON.toJson(item));
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static <T> ArrayList<T> read(Cursor cursor, Class<T> type) {
        ArrayList<T> items = new ArrayList<>();
        try {
            // Throws if the cursor has no JSON column; the finally block still closes the cursor.
            int json = cursor.getColumnIndexOrThrow("JSON");
            while (cursor.moveToNext()) {
                items.add(GSON.fromJson(cursor.getString(json), type));
            }
        } finally {
            // The cursor is always closed here, so callers pass a fresh query and must not use it
            // afterwards.
            cursor.close();
        }
        return items;
    }

    interface IdOf {
        String id(Object item);
    }
}
