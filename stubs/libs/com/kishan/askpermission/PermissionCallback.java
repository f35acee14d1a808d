// Stand-in for AskPermission (com.kishan.askpermission), which no registry serves: only the members this app calls.
package com.kishan.askpermission;

public interface PermissionCallback {
    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode);
}
