// Stand-in for the Baidu map SDK's OverlayUtil: records whether overlays use the upgraded drawing.
package com.baidu.mapapi.map;

public final class OverlayUtil {
    private static boolean overlayUpgrade;

    public static void setOverlayUpgrade(boolean upgrade) {
        overlayUpgrade = upgrade;
    }

    public static boolean isOverlayUpgrade() {
        return overlayUpgrade;
    }
}
