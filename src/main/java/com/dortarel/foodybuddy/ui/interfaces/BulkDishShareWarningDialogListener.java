/*
 * Has one callback with no arguments, so the dialog reports nothing beyond the tap.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Proceed tap of the bulk dish share warning dialog. */
public interface BulkDishShareWarningDialogListener {
    void proceedClickListener();
}
