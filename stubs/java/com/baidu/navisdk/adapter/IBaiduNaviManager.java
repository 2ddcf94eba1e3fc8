// Stand-in for the Baidu car navigation SDK's IBaiduNaviManager: start-up of the navigation engine.
package com.baidu.navisdk.adapter;

import android.content.Context;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public interface IBaiduNaviManager {
    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }

    boolean isInited();

    String getCuid();

    void init(Context context, BNaviInitConfig config);

    void setGpsNeverClose(boolean neverClose);

    void startLocationMonitor();
}
