// Stand-in for the Baidu map SDK's SDKInitializer: records the privacy consent, the coordinate type
// and the application context that the other stand-ins use to load resources.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.BD09LL;

    public interface InitListener {
        void onInitialized();
    }

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreePrivacy = agree;
        if (ctx != null) context = ctx.getApplicationContext();
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void initialize(Context ctx, InitListener listener) {
        initialize(ctx);
        if (listener != null) listener.onInitialized();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    /** The application context recorded by initialize, or by the first map view. */
    public static Context getContext() {
        return context;
    }

    public static void rememberContext(Context ctx) {
        if (context == null && ctx != null) context = ctx.getApplicationContext();
    }
}
