/*
 * Buyer quantity callbacks; the plus and minus flags are boxed Booleans, so unboxing a null flag
 * throws.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;

public interface FreeToolsBuyerOrderedQuantityChangeListener {

    void qunatityChanged(FreeToolsBuyer buyer, Boolean isPlus, Boolean isMinus);

    void quantityPopUp(FreeToolsBuyer buyer);
}
