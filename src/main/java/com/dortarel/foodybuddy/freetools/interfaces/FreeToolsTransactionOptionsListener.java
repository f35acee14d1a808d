/*
 * Single callback that carries an advance payment transaction to its implementer.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.FreeToolsAdvancePaymentTxn;

public interface FreeToolsTransactionOptionsListener {
    void optionClicked(FreeToolsAdvancePaymentTxn advancePaymentTxn);
}
