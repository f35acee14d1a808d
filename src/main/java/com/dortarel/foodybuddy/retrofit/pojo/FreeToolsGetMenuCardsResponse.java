/*
 * Declares an empty class with no fields, so Gson fills nothing into it.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsGetMenuCardsResponse {
}
