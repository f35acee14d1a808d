/*
 * Stores the time slots in FILTER_TIME_SLOTS through JsonRows and returns them in the order they
 * were saved.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.FilterTimeSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery time slots used to group orders, as last sent by the server, in the server's order.
 */
public class FilterTimeSlotOperations {

    public static final String TABLE = "FILTER_TIME_SLOTS";
    public final SQLiteDatabase db;

    public FilterTimeSlotOperations(Context context) {
        db = FoodyBuddyApplication.getDaoMaster(context).getDatabase();
    }

    public void saveTimeSlots(List<FilterTimeSlot> timeSlots) {
        // Whole-table replace inside one transaction; the old slots are deleted first.
        JsonRows.replaceAll(db, TABLE, timeSlots, new JsonRows.IdOf() {
            @Override
            public String id(Object item) {
                // The slot id goes into the ID column unchanged.
                return ((FilterTimeSlot) item).getId();
            }
        });
    }

    public ArrayList<FilterTimeSlot> fetchTimeSlotsAvailable() {
        // Each row's JSON is parsed back into a FilterTimeSlot, ordered by rowid.
        return JsonRows.read(db.query(TABLE, null, null, null, null, null, "rowid"), FilterTimeSlot.class);
    }
}
