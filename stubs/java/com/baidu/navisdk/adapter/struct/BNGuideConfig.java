// Stand-in for the Baidu car navigation SDK's BNGuideConfig: the extra views and parameters of a guidance page.
package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

import com.baidu.navisdk.adapter.IBNRouteGuideManager;

public class BNGuideConfig {
    public final IBNRouteGuideManager.NaviAddViewCallback bottomBarView;
    public final Bundle params;

    private BNGuideConfig(IBNRouteGuideManager.NaviAddViewCallback bottomBarView, Bundle params) {
        this.bottomBarView = bottomBarView;
        this.params = params;
    }

    public static class Builder {
        private IBNRouteGuideManager.NaviAddViewCallback bottomBarView;
        private Bundle params;

        public Builder addBottomBarView(IBNRouteGuideManager.NaviAddViewCallback callback) {
            this.bottomBarView = callback;
            return this;
        }

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig(bottomBarView, params);
        }
    }
}
