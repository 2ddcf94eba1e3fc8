// Robolectric shadow standing in for MMKV's native code (com.tencent:mmkv) on the JVM host: the library's .so files
// are built for Android, so this keeps each mmap ID's values in memory, typed, for the members that the app calls.
package com.talmeren.walkman.host;

import android.app.Application;
import android.content.Context;
import com.tencent.mmkv.MMKV;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
  private static final String DEFAULT_MMAP_ID = "mmkv.default";
  private static final Map<String, Map<String, Object>> stores = new ConcurrentHashMap<>();
  private static volatile String rootDir;
  private static Application owner;

  private String mmapID;

  /**
   * Robolectric calls a @Resetter only for shadows that an annotation-processed ShadowProvider lists, which shadows
   * named in robolectric.properties are not; so the store also resets itself when a new test's Application appears.
   */
  @Resetter
  public static void reset() {
    reset(RuntimeEnvironment.getApplication());
  }

  private static synchronized void reset(Application app) {
    stores.clear();
    rootDir = null;
    owner = app;
  }

  /**
   * The Application is read before the store's lock is taken: a thread left over from the last test waits there while
   * the main thread creates the next test's Application, and that creation may read MMKV.
   */
  private static void startOfTest() {
    Application app = RuntimeEnvironment.getApplication();
    synchronized (ShadowMMKV.class) {
      if (owner != app) {
        reset(app);
      }
    }
  }

  @Implementation
  protected static String initialize(Context context) {
    startOfTest();
    rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
    return rootDir;
  }

  @Implementation
  protected static String getRootDir() {
    startOfTest();
    return rootDir;
  }

  @Implementation
  protected static MMKV defaultMMKV() {
    if (getRootDir() == null) {
      throw new IllegalStateException("MMKV.initialize() has not been called");
    }
    MMKV kv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 0L));
    ((ShadowMMKV) Shadow.extract(kv)).mmapID = DEFAULT_MMAP_ID;
    return kv;
  }

  private Map<String, Object> values() {
    startOfTest();
    return stores.computeIfAbsent(mmapID, id -> new ConcurrentHashMap<>());
  }

  private boolean put(String key, Object value) {
    if (value == null) {
      values().remove(key);
    } else {
      values().put(key, value);
    }
    return true;
  }

  @Implementation
  protected boolean encode(String key, String value) {
    return put(key, value);
  }

  @Implementation
  protected boolean encode(String key, int value) {
    return put(key, value);
  }

  @Implementation
  protected boolean encode(String key, boolean value) {
    return put(key, value);
  }

  @Implementation
  protected String decodeString(String key, String defaultValue) {
    Object value = values().get(key);
    return value instanceof String ? (String) value : defaultValue;
  }

  @Implementation
  protected int decodeInt(String key, int defaultValue) {
    Object value = values().get(key);
    return value instanceof Integer ? (Integer) value : defaultValue;
  }

  @Implementation
  protected boolean decodeBool(String key, boolean defaultValue) {
    Object value = values().get(key);
    return value instanceof Boolean ? (Boolean) value : defaultValue;
  }

  @Implementation
  protected boolean containsKey(String key) {
    return values().containsKey(key);
  }

  @Implementation
  protected void removeValueForKey(String key) {
    values().remove(key);
  }
}
