// Stand-in for the Baidu walk navigation SDK's WalkNaviModeSwitchListener: told whether a switch of
// the walk navigation mode took effect.
package com.baidu.platform.comapi.walknavi;

public interface WalkNaviModeSwitchListener {
    void onSuccess();

    void onFailed();
}
