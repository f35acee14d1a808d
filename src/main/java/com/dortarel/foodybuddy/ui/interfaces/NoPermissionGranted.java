/*
 * Passes both the bitmap and the prepared share Intent along with the permission request.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import android.content.Intent;
import android.graphics.Bitmap;

/** Asks the host to request storage permission before sharing an image. */
public interface NoPermissionGranted {
    void requestStoragePermission(Bitmap bitmap, Intent shareIntent);
}
