// Stand-in for the Baidu car navigation SDK's IBNRouteGuideManager: the guidance page and its life cycle.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

public interface IBNRouteGuideManager {
    interface NaviAddViewCallback {
        View getAddedView();
    }

    View onCreate(Activity activity, BNGuideConfig config);

    void setNaviListener(IBNaviListener listener);

    void setNaviViewListener(IBNaviViewListener listener);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean exitNavi);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
