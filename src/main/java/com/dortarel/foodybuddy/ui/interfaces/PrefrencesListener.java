/*
 * showHideOtherPrefs carries a type string and a boxed show flag.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Preference taps of the meal-time preference lists. */
public interface PrefrencesListener {
    void onPrefsClicked();

    void showHideOtherPrefs(String type, Boolean show);
}
