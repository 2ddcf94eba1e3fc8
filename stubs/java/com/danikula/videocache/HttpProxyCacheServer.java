/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache): the video cache serves the
 * original URL; getProxyUrl returns it unchanged.
 */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder cacheDirectory(File cacheDirectory) {
            return this;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
