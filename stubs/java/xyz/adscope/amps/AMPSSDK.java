/*
 * Stand-in for the AdScope ad SDK's AMPSSDK (xyz.adscope.amps): there is no ad service here, so starting the SDK
 * reports a failure through the callback (on the main thread, as an SDK answers) and the app goes on without ads.
 */
package xyz.adscope.amps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public final class AMPSSDK {
    private AMPSSDK() {
    }

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.failCallback(new AMPSError("no ad service")));
    }
}
