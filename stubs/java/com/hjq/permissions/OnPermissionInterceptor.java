/*
 * Stand-in for XXPermissions' OnPermissionInterceptor (com.hjq.permissions): stands between the app's request and
 * Android's. XXPermissions hands it the request to launch; the default launches it at once, and an interceptor
 * may first show why the permissions are needed, then call the default to go on.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionRequest.launch(activity, allPermissions, callback);
    }
}
