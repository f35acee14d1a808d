// Stand-in for the obromex sign-in SDK (com.obromex.android.sdk), which no registry serves: only the members this app calls; the sign-in service always refuses.
package com.obromex.android.sdk;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Reads the "message" of a JSON error body; null when the body is not such JSON.
 */
public class ErrorBodyParser {

    public static String getErrorMessage(ResponseBody errorBody) {
        try {
            return new JSONObject(errorBody.string()).optString("message", null);
        } catch (Exception e) {
            return null;
        }
    }
}
