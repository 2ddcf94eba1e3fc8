/*
 * Part of the XXPermissions stand-in (com.hjq.permissions): one request to the Activity. Runtime permissions are
 * asked through the activity's result registry; all-files access (MANAGE_EXTERNAL_STORAGE) and the app's
 * notifications (NOTIFICATION_SERVICE) through their settings pages; then the callback hears what was granted and
 * denied.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class PermissionRequest {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionRequest() {
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return XXPermissions.isGranted(context, Permission.Group.STORAGE);
        }
        if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        // XXPermissions can ask from any Activity through a fragment it adds. In this stub only a
        // ComponentActivity can ask; any other Activity just gets the current grants reported,
        // with never false.
        if (!(activity instanceof ComponentActivity)) {
            report(activity, permissions, callback, false);
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        List<String> runtime = new ArrayList<>();
        List<Intent> pages = new ArrayList<>();
        Uri uri = Uri.parse("package:" + host.getPackageName());
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
                pages.add(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, host.getPackageName()));
            } else if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                runtime.add(permission);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pages.add(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri));
            } else {
                for (String storage : Permission.Group.STORAGE) {
                    if (!isGranted(activity, storage) && !runtime.contains(storage)) {
                        runtime.add(storage);
                    }
                }
            }
        }
        Runnable afterRuntime = () -> askInSettings(host, pages, () -> report(host, permissions, callback, true));
        if (runtime.isEmpty()) {
            afterRuntime.run();
            return;
        }
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = host.getActivityResultRegistry().register("XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    holder[0].unregister();
                    afterRuntime.run();
                });
        holder[0].launch(runtime.toArray(new String[0]));
    }

    /** Opens each settings page in turn, the next once the user is back from the one before, then runs then. */
    private static void askInSettings(ComponentActivity host, List<Intent> pages, Runnable then) {
        if (pages.isEmpty()) {
            then.run();
            return;
        }
        ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = host.getActivityResultRegistry().register("XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    holder[0].unregister();
                    askInSettings(host, pages.subList(1, pages.size()), then);
                });
        holder[0].launch(pages.get(0));
    }

    /** Calls back with the permissions now granted and those still denied. */
    static void report(Context context, List<String> permissions, OnPermissionCallback callback, boolean asked) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            Activity activity = XXPermissions.findActivity(context);
            if (asked && activity != null) {
                for (String permission : denied) {
                    // After an answer, Android shows no rationale only for a permission it will not ask again.
                    if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                            && !Permission.NOTIFICATION_SERVICE.equals(permission)
                            && !activity.shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                        break;
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }
}
