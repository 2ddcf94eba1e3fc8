// Stand-in for the Baidu car navigation SDK's BNTTsInitConfig: the settings of the navigation voice.
package com.baidu.navisdk.adapter.struct;

import android.content.Context;

public class BNTTsInitConfig {
    public final Context context;
    public final String appId;
    public final String appKey;
    public final String secretKey;
    public final String authSn;

    private BNTTsInitConfig(Builder b) {
        context = b.context;
        appId = b.appId;
        appKey = b.appKey;
        secretKey = b.secretKey;
        authSn = b.authSn;
    }

    public static class Builder {
        private Context context;
        private String appId;
        private String appKey;
        private String secretKey;
        private String authSn;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder authSn(String authSn) {
            this.authSn = authSn;
            return this;
        }

        public BNTTsInitConfig build() {
            return new BNTTsInitConfig(this);
        }
    }
}
