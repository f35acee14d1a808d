/*
 * Collects the permission request codes as shared constants; each value from 11 to 17 appears
 * once, so no two requests share a code.
 */
package com.dortarel.foodybuddy.utils;

public class PermissionCodes {
    // PERMISSION REQUEST CODES
    public static final int
            REQUEST_CODE_STORAGE_PHOTOS = 12,
            REQUEST_CODE_STORAGE_SHARE = 11,
            REQUEST_CODE_READ_SMS = 13,
            REQUEST_CODE_CAMERA = 14,
            REQUEST_CODE_CALL_CAMERA = 15,
            REQUEST_CODE_STORAGE_SHARE_ALTERNATIVE = 16,
            REQUEST_CODE_ADD_IMAGE_PERM = 17;
}
