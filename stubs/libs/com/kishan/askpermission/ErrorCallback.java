// Stand-in for AskPermission (com.kishan.askpermission), which no registry serves: only the members this app calls.
package com.kishan.askpermission;

public interface ErrorCallback {
    void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode);

    void onShowSettings(PermissionInterface permissionInterface, int requestCode);
}
