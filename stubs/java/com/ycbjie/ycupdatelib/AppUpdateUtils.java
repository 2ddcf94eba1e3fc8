/*
 * Stand-in for YCUpdate's AppUpdateUtils (com.ycbjie.ycupdatelib): where downloaded update APKs are kept (the app's
 * storage root, then APP_UPDATE_DOWN_APK_PATH), and clearing them.
 */
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class AppUpdateUtils {
    public static String APP_UPDATE_DOWN_APK_PATH = "downApk";

    private AppUpdateUtils() {
    }

    public static String getRootDirPath(Context context) {
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        return (external != null ? external : context.getFilesDir()).getAbsolutePath();
    }

    /** Deletes the downloaded APKs. */
    public static void clearDownload(Context context) {
        delete(new File(getRootDirPath(context), APP_UPDATE_DOWN_APK_PATH), false);
    }

    static File apkFile(Context context, String apkName) {
        return new File(new File(getRootDirPath(context), APP_UPDATE_DOWN_APK_PATH), apkName + ".apk");
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
