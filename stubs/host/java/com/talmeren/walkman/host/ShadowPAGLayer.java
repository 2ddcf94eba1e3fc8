// Robolectric shadow standing in for libpag's native code (com.tencent.tav:libpag) on the JVM host: PAGLayer's static
// initializer loads the Android-built libpag.so, which the host skips; its native getters answer Robolectric's defaults.
package com.talmeren.walkman.host;

import org.libpag.PAGLayer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = PAGLayer.class, isInAndroidSdk = false)
public class ShadowPAGLayer {
  @Implementation
  protected static void __staticInitializer__() {}
}
