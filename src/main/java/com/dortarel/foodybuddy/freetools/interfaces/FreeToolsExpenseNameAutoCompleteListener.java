/*
 * Single callback that passes an expense-name entry as an untyped Object, which must be cast.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

public interface FreeToolsExpenseNameAutoCompleteListener {

    void expenseNameOnClick(Object expenseNameObject);

}
