/*
 * Delete and options callbacks; both receive an untyped Object that the implementer must cast.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

public interface FreeToolsItemDeleteListener {

    void deleteClicked(Object object);

    void optionsClicked(Object object);

}
