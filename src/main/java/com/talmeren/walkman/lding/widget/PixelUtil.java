/*
 * Static helpers convert between dp, sp and pixels and report the screen size. The size getters
 * read the default display through the application context held by LoadingApp. Every conversion
 * instead reads Resources.getSystem() metrics, so it uses the system-wide density.
 */
package com.talmeren.walkman.lding.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.talmeren.walkman.library.load.conn.LoadingApp;

/**
 * dp、sp 转 px 的 工具类
 */
public class PixelUtil {
    private PixelUtil() {
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWith(){

        DisplayMetrics dm = new DisplayMetrics();

        ((WindowManager) LoadingApp.Companion.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     *  获取屏幕高度
     */
    public static int getHeight(){

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) LoadingApp.Companion.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * dp转px
     */
    public static int dp2px(int dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Truncates instead of rounding. An int argument such as dp2px(5) picks this overload, so
        // a density of 1.5 gives 7 rather than 8.
        return (int) (dpValue * density);
    }



    // 按densityDpi计算dp转px（四舍五入）
    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi;
        // densityDpi divided by 160 is the dp scale, and adding 0.5 before the cast rounds
        // positive results: 10dp at 440dpi is 27.5, which becomes 28.
        return (int) (dp * (scale / 160) + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi;
        return (int) (pxValue * 160 / scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, so sp results follow that setting
        // as well as screen density.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * px转sp
     */
    public static int px2sp(float pxValue) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
