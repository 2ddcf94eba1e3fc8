/*
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize): the screen's size in pixels (the whole
 * device, or the app's area), the design size in dp (from the manifest's meta-data design_width_in_dp /
 * design_height_in_dp), whether screens are fitted to the width or the height, the orientation, whether the user's
 * font scale is ignored, logging and the adapt listener.
 */
package me.jessyan.autosize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int deviceWidth;
    private int deviceHeight;
    private int appWidth;
    private int appHeight;
    private boolean useDeviceSize = true;
    private boolean baseOnWidth = true;
    private boolean excludeFontScale;
    private boolean log;
    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    /**
     * In this stub the orientation changes only through setVertical, and init measures the screen
     * sizes once, whereas AndroidAutoSize updates both on a configuration change.
     */
    private boolean vertical = true;
    private boolean customFragment;
    private onAdaptListener onAdaptListener;
    /** The display's own density, before any adapting. */
    float initDensity;
    float initScaledDensity;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        int[] size = ScreenUtils.getRawScreenSize(context);
        deviceWidth = size[0];
        deviceHeight = size[1];
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        appWidth = metrics.widthPixels;
        appHeight = metrics.heightPixels;
        if (initDensity == 0) {
            initDensity = metrics.density;
            initScaledDensity = metrics.scaledDensity;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidthInDp = meta.getInt("design_width_in_dp", designWidthInDp);
                designHeightInDp = meta.getInt("design_height_in_dp", designHeightInDp);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public int getScreenWidth() {
        return useDeviceSize ? deviceWidth : appWidth;
    }

    public int getScreenHeight() {
        return useDeviceSize ? deviceHeight : appHeight;
    }

    public boolean isUseDeviceSize() {
        return useDeviceSize;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    boolean isLog() {
        return log;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public boolean isVertical() {
        return vertical;
    }

    public AutoSizeConfig setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    boolean isCustomFragment() {
        return customFragment;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }
}
