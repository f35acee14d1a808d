/*
 * Single toggle callback taking an untyped Object that implementers must cast.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

public interface FreeToolsMenuItemSelectionChangeListener {

    void selectionToggle(Object object);

}
