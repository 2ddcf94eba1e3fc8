/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): told which of the asked permissions
 * were granted (and whether all were) and which were denied (and whether Android will no longer ask).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
