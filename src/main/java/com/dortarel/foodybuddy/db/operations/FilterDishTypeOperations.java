/*
 * Caches dish types in FILTER_DISH_TYPES through JsonRows and reads them back, either all of them
 * or one by id.
 */
package com.dortarel.foodybuddy.db.operations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;

import java.util.ArrayList;
import java.util.List;

/**
 * Dish types (categories) used by filters and menu items, as last sent by the server.
 */
public class FilterDishTypeOperations {

    public static final String TABLE = "FILTER_DISH_TYPES";
    public final SQLiteDatabase db;

    public FilterDishTypeOperations(Context context) {
        db = FoodyBuddyApplication.getDaoMaster(context).getDatabase();
    }

    public void saveDishTypes(List<FilterDishType> dishTypes) {
        // Each call discards all previous types before writing the new list.
        JsonRows.replaceAll(db, TABLE, dishTypes, new JsonRows.IdOf() {
            @Override
            public String id(Object item) {
                // The id goes into the ID column as it is, which is what fetchCategory matches on.
                return ((FilterDishType) item).getId();
            }
        });
    }

    public ArrayList<FilterDishType> fetchDishTypesAvailable() {
        // Ordered by rowid, which is the order the list was saved in.
        return JsonRows.read(db.query(TABLE, null, null, null, null, null, "rowid"), FilterDishType.class);
    }

    /**
     * The dish type with this id, or null.
     */
    public FilterDishType fetchCategory(String id) {
        // ID has no unique constraint, and no order is given, so with duplicates the first row the
        // query returns wins.
        ArrayList<FilterDishType> types = JsonRows.read(
                db.query(TABLE, null, "ID = ?", new String[]{id}, null, null, null), FilterDishType.class);
        // An unknown id gives an empty list and therefore null.
        return types.isEmpty() ? null : types.get(0);
    }
}
