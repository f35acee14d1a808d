/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPayload {
}
