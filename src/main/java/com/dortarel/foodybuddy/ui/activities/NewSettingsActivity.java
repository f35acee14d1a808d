package com.dortarel.foodybuddy.ui.activities;

import com.dortarel.foodybuddy.ui.SettingsActivity;

/**
 * The settings screen as the current drawer opens it: the same screen as ui.SettingsActivity.
 */
public class NewSettingsActivity extends SettingsActivity {
}
