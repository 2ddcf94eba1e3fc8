/*
 * Stand-in for the AdScope ad SDK's AMPSSplashAd (xyz.adscope.amps.ad.splash): no ad is shown; loading reports no
 * fill through the listener (on the main thread, as an SDK answers), so the splash goes on.
 */
package xyz.adscope.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener != null) {
                listener.onAmpsAdFailed(new AMPSError("no fill"));
            }
        });
    }

    /** There is never an ad to put into the container. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
