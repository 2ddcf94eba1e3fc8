// Robolectric shadow standing in for libpag's native code (com.tencent.tav:libpag) on the JVM host: loading a PAG file
// from the assets gives a PAGFile object when the asset exists and null when it does not, as the native loader does.
// There is no decoder here, so the file's frames, size and length are not read.
package com.talmeren.walkman.host;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;
import org.libpag.PAGFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = PAGFile.class, isInAndroidSdk = false)
public class ShadowPAGFile extends ShadowPAGComposition {
  @Implementation
  protected static void __staticInitializer__() {}

  @Implementation
  protected static PAGFile LoadFromAssets(AssetManager assets, String name) {
    if (assets == null || name == null) {
      return null;
    }
    try (InputStream in = assets.open(name)) {
      return ReflectionHelpers.callConstructor(PAGFile.class, ClassParameter.from(long.class, 0L));
    } catch (IOException e) {
      return null;
    }
  }
}
