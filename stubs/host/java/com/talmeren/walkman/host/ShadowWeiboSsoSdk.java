// Robolectric shadow standing in for the Weibo SDK's native code (io.github.sinaweibosdk:core) on the JVM host:
// WeiboSsoSdk's static initializer loads the Android-built libsharewind.so, which the host skips; its native
// riseWind answers Robolectric's default (null), so the SDK registers the app with no visitor login.
package com.talmeren.walkman.host;

import com.weibo.ssosdk.WeiboSsoSdk;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WeiboSsoSdk.class, isInAndroidSdk = false)
public class ShadowWeiboSsoSdk {
  @Implementation
  protected static void __staticInitializer__() {}
}
