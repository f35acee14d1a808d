/*
 * Adapts cuisine preferences to the tick-row base adapter and chooses which rows it adds.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cuisine preferences as tick rows. With selectedOnly (the preferences summary) only cuisines
 * already chosen are listed; the full picker lists them all.
 */
public class CuisinesPrefsAdapter extends TickPrefsAdapter<CuisineData> {
    public boolean selectedOnly;

    public CuisinesPrefsAdapter(Context context, List<CuisineData> cuisines, boolean selectedOnly, PrefrencesListener listener) {
        // A null cuisines list becomes an empty list for the base class, and nothing is added
        // below.
        super(context, listener, cuisines != null ? cuisines : Collections.<CuisineData>emptyList());
        this.selectedOnly = selectedOnly;
        if (cuisines != null) {
            // selected is inherited from TickPrefsAdapter. In summary mode only that list is
            // added; otherwise the full list is added.
            addAll(selectedOnly ? selected : cuisines);
        }
    }

    public ArrayList<CuisineData> getSelectedCuisines() {
        return selected;
    }
}
