/*
 * The flag is a boxed Boolean, so an implementer can receive null.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Enables or disables applying the order filters as selections change. */
public interface FilterSelectionToggle {
    void toggleFilterSelection(Boolean isSelected);
}
