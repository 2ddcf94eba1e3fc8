// Robolectric shadow standing in for libcore's IoBridge on the JVM host: closing a file descriptor (as BitmapFactory
// does after reading a picture file) closes it through the JVM's own stream. Robolectric's stand-in for that close
// reaches into java.io's private fields, which this build's test JVM does not open to it, and threw instead.
package com.talmeren.walkman.host;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class ShadowIoBridge {
  @Implementation
  protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
    if (fd != null && fd.valid()) {
      new FileInputStream(fd).close();
    }
  }
}
