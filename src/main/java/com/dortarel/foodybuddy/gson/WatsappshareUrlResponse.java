/*
 * Empty reply model, so Gson skips every key of the body.
 */
package com.dortarel.foodybuddy.gson;

public class WatsappshareUrlResponse {
}
