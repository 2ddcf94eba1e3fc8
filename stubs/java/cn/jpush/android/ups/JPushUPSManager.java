/*
 * Stand-in for JPush's JPushUPSManager (cn.jpush.android.ups): push registers nothing here, so registering and
 * turning push on answer with a failure code, and turning it off (it is off) with success (0).
 */
package cn.jpush.android.ups;

import android.content.Context;

public final class JPushUPSManager {
    /** The return code of a call that did not register: there is no push service. */
    private static final int NOT_REGISTERED = -1;

    private JPushUPSManager() {
    }

    public static void registerToken(Context context, String appKey, String appSecret, String token,
                                     UPSRegisterCallBack callBack) {
        callBack.onResult(new TokenResult(NOT_REGISTERED));
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        callBack.onResult(new TokenResult(0));
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        callBack.onResult(new TokenResult(NOT_REGISTERED));
    }
}
