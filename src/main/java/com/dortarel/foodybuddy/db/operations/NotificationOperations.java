/*
 * Records each received push message of three types as a NOTIFICATIONS row, with its data map
 * stored as JSON. It also counts the rows of a type and deletes all of them when that type is
 * cleared. A type's count therefore grows by one with each add until clearNotifications runs for
 * the same type string.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;

import java.util.Map;

/**
 * Push messages received and not yet opened, per type, so that a new one can say how many came
 * before it.
 */
public class NotificationOperations {

    public static final String TABLE = "NOTIFICATIONS";
    public final SQLiteDatabase db;

    public NotificationOperations(Context context) {
        db = FoodyBuddyApplication.getDaoMaster(context).getDatabase();
    }

    public void addBuddyFollowedNotification(Map<String, String> data) {
        // These type strings must match the ones passed to getUnClickedNotificationCount and
        // clearNotifications.
        add("follow_buddy", data);
    }

    public void addDishPostedNotification(Map<String, String> data) {
        add("dish_posted", data);
    }

    public void addBookMarkPostNotification(Map<String, String> data) {
        add("bookmark_post", data);
    }

    public int getUnClickedNotificationCount(String pnsType) {
        // queryNumEntries returns a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(db, TABLE, "PNS_TYPE = ?", new String[]{pnsType});
    }

    public void clearNotifications(String pnsType) {
        // Deletes every row of that type at once.
        db.delete(TABLE, "PNS_TYPE = ?", new String[]{pnsType});
    }

    private void add(String pnsType, Map<String, String> data) {
        ContentValues values = new ContentValues();
        values.put("PNS_TYPE", pnsType);
        // The map is kept as JSON; only PNS_TYPE is ever queried.
        values.put("DATA", JsonRows.GSON.toJson(data));
        db.insert(TABLE, null, values);
    }
}
