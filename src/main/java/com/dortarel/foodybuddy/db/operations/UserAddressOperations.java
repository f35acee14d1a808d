/*
 * Caches addresses in the USER_ADDRESSES table of the shared DAO database, one column per field
 * rather than as JSON. saveAddresses swaps the whole set for one user. Every read goes through
 * query, which rebuilds each row into an Address by way of a UserAddresses object and returns them
 * in saved order.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.db.dao.UserAddresses;
import com.dortarel.foodybuddy.retrofit.pojo.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved addresses, as last sent by the server.
 */
public class UserAddressOperations {

    public static final String TABLE = "USER_ADDRESSES";
    public final SQLiteDatabase db;

    public UserAddressOperations(Context context) {
        db = FoodyBuddyApplication.getDaoMaster(context).getDatabase();
    }

    /**
     * Replaces the stored addresses of userId with the given ones.
     */
    public void saveAddresses(String userId, List<Address> addresses) {
        db.beginTransaction();
        try {
            // Only this user's rows are cleared and rows of other users stay. An empty list leaves
            // the user with no addresses.
            db.delete(TABLE, "USER_ID = ?", new String[]{userId});
            for (Address address : addresses) {
                ContentValues values = new ContentValues();
                values.put("ID", address.getId());
                values.put("USER_ID", userId);
                values.put("BLOCK", address.getBlock());
                values.put("DOOR_NUM", address.getDoorNum());
                values.put("ADDRESS", address.getAddress());
                values.put("STATUS", address.getStatus());
                values.put("LANDMARK", address.getLandmark());
                values.put("LOCALITY", address.getLocality());
                values.put("TYPE", address.getType());
                values.put("HUB_ID", address.getHubId());
                // With CONFLICT_REPLACE, a row that would break a unique or primary key constraint
                // replaces the clashing row instead of aborting the insert and the whole
                // transaction.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Address> getAllUserAddresses(String userId) {
        return query("USER_ID = ?", new String[]{userId});
    }

    /**
     * The user's address of type PRIMARY, or null.
     */
    public Address getPrimaryAddress(String userId) {
        List<Address> addresses = query("USER_ID = ? AND TYPE = ?", new String[]{userId, "PRIMARY"});
        // If several PRIMARY rows exist, the earliest saved one (lowest rowid) is returned.
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    public Address getAddress(String id) {
        // Looks up by address ID alone, across all users, and returns null when nothing matches.
        List<Address> addresses = query("ID = ?", new String[]{id});
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    public boolean hasAddresses() {
        // Counts the rows of every user, not just one user.
        return DatabaseUtils.queryNumEntries(db, TABLE) > 0;
    }

    private List<Address> query(String selection, String[] args) {
        List<Address> addresses = new ArrayList<>();
        // The column order here must match the cursor indexes 0 to 9 passed to UserAddresses
        // below.
        Cursor cursor = db.query(TABLE, new String[]{"ID", "USER_ID", "BLOCK", "DOOR_NUM", "ADDRESS", "STATUS",
                "LANDMARK", "LOCALITY", "TYPE", "HUB_ID"}, selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                addresses.add(new Address(new UserAddresses(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9))));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return addresses;
    }
}
