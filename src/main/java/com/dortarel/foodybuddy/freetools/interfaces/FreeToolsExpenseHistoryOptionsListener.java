/*
 * Single callback that carries an expense record to its implementer.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpense;

public interface FreeToolsExpenseHistoryOptionsListener {

    void optionClicked(FreeToolsExpense expense);

}
