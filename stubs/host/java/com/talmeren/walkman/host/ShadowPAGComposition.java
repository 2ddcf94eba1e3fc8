// Robolectric shadow standing in for libpag's native code (com.tencent.tav:libpag) on the JVM host: PAGComposition's
// static initializer loads the Android-built libpag.so, which the host skips.
package com.talmeren.walkman.host;

import org.libpag.PAGComposition;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = PAGComposition.class, isInAndroidSdk = false)
public class ShadowPAGComposition extends ShadowPAGLayer {
  @Implementation
  protected static void __staticInitializer__() {}
}
