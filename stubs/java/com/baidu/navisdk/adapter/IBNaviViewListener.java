// Stand-in for the Baidu car navigation SDK's IBNaviViewListener: taps on the guidance page's controls.
package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {
    enum Action {
        ContinueNavi
    }

    void onFullViewButtonClick(boolean show);

    void onFloatViewClicked();

    void onBottomBarClick(Action action);
}
