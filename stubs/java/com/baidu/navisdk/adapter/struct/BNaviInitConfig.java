// Stand-in for the Baidu car navigation SDK's BNaviInitConfig: the start-up settings of the engine.
package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

public class BNaviInitConfig {
    public final IBaiduNaviManager.INaviInitListener naviInitListener;

    private BNaviInitConfig(IBaiduNaviManager.INaviInitListener listener) {
        this.naviInitListener = listener;
    }

    public static class Builder {
        private IBaiduNaviManager.INaviInitListener listener;

        public Builder naviInitListener(IBaiduNaviManager.INaviInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BNaviInitConfig build() {
            return new BNaviInitConfig(listener);
        }
    }
}
