/*
 * Reports whether every given permission is granted to the held context. It answers false at the
 * first denied permission, or when the check throws a RuntimeException, which is logged through
 * DebugLog. An empty list answers true.
 */
package com.obromex.multisim.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PermissionChecker {

  @NonNull
  public Context context;

  public PermissionChecker(@NonNull Context context) {
    this.context = context;
  }

  public boolean hasPermissions(String...permissions) {
    try {
      for (String perm : permissions) {
        if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
          return false;
        }
      }
    } catch (RuntimeException e) {
      DebugLog.logError("Could not get permission", e);
      return false;
    }

    return true;
  }
}
