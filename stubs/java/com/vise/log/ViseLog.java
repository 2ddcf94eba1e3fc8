/*
 * Stand-in for ViseLog (com.vise.log.ViseLog): a logger that writes through android.util.Log, by way of the
 * trees planted with plant(), as the configuration from getLogConfig() allows.
 */
package com.vise.log;

import android.util.Log;

import com.vise.log.config.LogConfig;
import com.vise.log.inner.LogcatTree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViseLog {
    private static final LogConfig CONFIG = new LogConfig();
    private static final List<LogcatTree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void plant(LogcatTree tree) {
        TREES.add(tree);
    }

    public static void d(Object message) {
        log(Log.DEBUG, String.valueOf(message));
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, join(message, args));
    }

    public static void i(Object message) {
        log(Log.INFO, String.valueOf(message));
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, join(message, args));
    }

    public static void w(Object message) {
        log(Log.WARN, String.valueOf(message));
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, join(message, args));
    }

    public static void e(Object message) {
        log(Log.ERROR, String.valueOf(message));
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, join(message, args));
    }

    /** The message followed by each argument; a Throwable adds its stack trace. */
    private static String join(String message, Object[] args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        if (args != null) {
            for (Object arg : args) {
                sb.append(arg instanceof Throwable ? "\n" + Log.getStackTraceString((Throwable) arg) : " " + arg);
            }
        }
        return sb.toString();
    }

    private static void log(int priority, String message) {
        if (!CONFIG.isAllowLog() || priority < CONFIG.getLevel() || TREES.isEmpty()) {
            return;
        }
        String tag = CONFIG.formatTag(Thread.currentThread(), callerClassName());
        String text = CONFIG.isShowBorders() ? bordered(message) : message;
        for (LogcatTree tree : TREES) {
            tree.log(priority, tag, text);
        }
    }

    private static String callerClassName() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(ViseLog.class.getName())) {
                return element.getClassName();
            }
        }
        return ViseLog.class.getName();
    }

    private static String bordered(String message) {
        String line = "════════════════════════════════════════";
        StringBuilder sb = new StringBuilder("╔").append(line).append('\n');
        for (String row : message.split("\n")) {
            sb.append("║ ").append(row).append('\n');
        }
        return sb.append("╚").append(line).toString();
    }
}
