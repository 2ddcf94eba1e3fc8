/*
 * Stand-in for ViseLog's log configuration (com.vise.log.config): whether to log, the lowest level, the tag's
 * prefix and pattern, and whether messages are framed with borders.
 */
package com.vise.log.config;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogConfig {
    private static final Pattern TAG_PART = Pattern.compile("%d\\{([^}]*)\\}|%t|%c(\\{(-?\\d+)\\})?");

    private boolean allowLog = true;
    private boolean showBorders;
    private String tagPrefix = "";
    private String formatTag;
    private int level = Log.VERBOSE;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix == null ? "" : tagPrefix;
        return this;
    }

    /** %d{date pattern} is the time, %t the thread's name, %c{n} the calling class (n parts; negative: the last ones). */
    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }

    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }

    public boolean isShowBorders() {
        return showBorders;
    }

    public int getLevel() {
        return level;
    }

    public String formatTag(Thread thread, String className) {
        if (formatTag == null) {
            return tagPrefix.isEmpty() ? "ViseLog" : tagPrefix;
        }
        Matcher m = TAG_PART.matcher(formatTag);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String part;
            if (m.group().startsWith("%d")) {
                part = new SimpleDateFormat(m.group(1), Locale.getDefault()).format(new Date());
            } else if (m.group().equals("%t")) {
                part = thread.getName();
            } else {
                part = classParts(className, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(part));
        }
        m.appendTail(sb);
        return tagPrefix.isEmpty() ? sb.toString() : tagPrefix + " " + sb;
    }

    private static String classParts(String className, int count) {
        String[] parts = className.split("\\.");
        if (count == 0 || Math.abs(count) >= parts.length) {
            return className;
        }
        int from = count > 0 ? 0 : parts.length + count;
        int to = count > 0 ? count : parts.length;
        return String.join(".", java.util.Arrays.copyOfRange(parts, from, to));
    }
}
