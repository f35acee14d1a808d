/*
 * Wraps the shared tick-row adapter for additional preferences. The base class keeps the rows and
 * the selected list, and this subclass only reports toggles of an entry whose name contains
 * "Other", so the screen can show or hide its free-text field.
 */
package com.dortarel.foodybuddy;

import android.content.Context;

import com.dortarel.foodybuddy.adapters.TickPrefsAdapter;
import com.dortarel.foodybuddy.retrofit.responses.AdditionalPreferences;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;

import java.util.ArrayList;

/**
 * Additional food preferences as tick rows; an "Other" entry shows or hides the free-text field.
 */
public class AdditionalPrefsAdapter extends TickPrefsAdapter<AdditionalPreferences> {

    public AdditionalPrefsAdapter(Context context, ArrayList<AdditionalPreferences> additionalPreferences, PrefrencesListener listener) {
        super(context, listener, additionalPreferences);
        addAll(additionalPreferences);
    }

    /**
     * Returns the base class's selected list itself, not a copy, so a caller holding it sees later
     * toggles.
     */
    public ArrayList<AdditionalPreferences> getSelectedAdditionalPreferencesArrayList() {
        return selected;
    }

    @Override
    protected void onToggled(AdditionalPreferences prefs) {
        // Matching is by substring, so any name containing "Other" counts, and the null check
        // keeps unnamed entries from throwing. The flag sent is the entry's current isSelected.
        if (prefs.getName() != null && prefs.getName().contains("Other")) {
            listener.showHideOtherPrefs("ADDITIONALPREFS", prefs.isSelected());
        }
    }
}
