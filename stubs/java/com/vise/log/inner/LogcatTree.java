/*
 * Stand-in for ViseLog's LogcatTree (com.vise.log.inner): the tree that writes each log line to logcat
 * through android.util.Log.
 */
package com.vise.log.inner;

import android.util.Log;

public class LogcatTree {
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
