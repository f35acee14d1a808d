/*
 * Caches the request lists as JSON rows in the REQUESTS table of the shared DAO database, one
 * replaceable set per side keyed by the IS_BUDDY value. saveRequests swaps a side's whole set,
 * getRequests reads it back in saved order, and delete drops one order from one side.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Dish requests as last fetched, kept apart for the buyer ("0") and the seller ("1") side.
 */
public class RequestOperations {

    public static final String TABLE = "REQUESTS";
    public final SQLiteDatabase db;

    public RequestOperations(Context context) {
        db = FoodyBuddyApplication.getDaoMaster(context).getDatabase();
    }

    /**
     * Replaces the stored requests of that side with the given ones.
     */
    public void saveRequests(List<Request> requests, String isBuddy) {
        // The delete and the inserts share one transaction, so readers never see a side half
        // replaced. If anything throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back to the old rows.
        db.beginTransaction();
        try {
            // Only rows of this side are cleared, so saving buyer requests leaves seller requests
            // untouched. An empty list leaves the side with no rows.
            db.delete(TABLE, "IS_BUDDY = ?", new String[]{isBuddy});
            for (Request request : requests) {
                ContentValues values = new ContentValues();
                values.put("ID", request.getOrderId());
                values.put("IS_BUDDY", isBuddy);
                values.put("JSON", JsonRows.GSON.toJson(request));
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<Request> getRequests(String isBuddy) {
        // Ordering by rowid returns the requests in the order saveRequests inserted them.
        return JsonRows.read(db.query(TABLE, null, "IS_BUDDY = ?", new String[]{isBuddy}, null, null, "rowid"),
                Request.class);
    }

    public void delete(Request request, String isBuddy) {
        // A row is removed only when both the order id and the side match, so the same order
        // cached on the other side stays.
        db.delete(TABLE, "ID = ? AND IS_BUDDY = ?", new String[]{request.getOrderId(), isBuddy});
    }
}
