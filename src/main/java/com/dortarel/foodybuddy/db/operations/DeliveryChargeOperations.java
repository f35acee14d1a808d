/*
 * Caches the server's delivery charge list in DELIVERY_CHARGES through JsonRows, one JSON row per
 * charge.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;

import java.util.List;

/**
 * Delivery charge options, as last sent by the server, in the server's order.
 */
public class DeliveryChargeOperations {

    public static final String TABLE = "DELIVERY_CHARGES";
    public final SQLiteDatabase db;

    public DeliveryChargeOperations(Context context) {
        db = FoodyBuddyApplication.getDaoMaster(context).getDatabase();
    }

    public void saveDeliveryCharges(List<DeliveryCharge> deliveryCharges) {
        // Replaces the whole table in one transaction; an empty list leaves the table empty.
        JsonRows.replaceAll(db, TABLE, deliveryCharges, new JsonRows.IdOf() {
            @Override
            public String id(Object item) {
                // text turns the id into a string whatever its type, and keeps null as null.
                return JsonRows.text(((DeliveryCharge) item).getId());
            }
        });
    }

    public List<DeliveryCharge> getAllDeliveryCharges() {
        // rowid grows with each insert after the table is emptied, so ordering by it returns the
        // list in the order it was saved.
        return JsonRows.read(db.query(TABLE, null, null, null, null, null, "rowid"), DeliveryCharge.class);
    }
}
