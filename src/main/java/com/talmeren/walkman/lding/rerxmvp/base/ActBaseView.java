/*
 * Screen hooks that BaseFragment calls in this order: initBundleData with the arguments, then
 * initView, then getHttpData. Clicks go to onWidgetClick.
 */
package com.talmeren.walkman.lding.rerxmvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Activity基类
 */
public interface ActBaseView {
    /**
     * Implementations must accept a null bundle.
     */
    void initBundleData(Bundle bundle);

    void initView();

    void onWidgetClick(View v);

    void getHttpData(Context activity);
}
