// Robolectric shadow standing in for a device's MediaRecorder on the JVM host: Robolectric's own reports a peak of 0
// and writes no file, so a hold-to-talk screen saw silence and uploaded a file that isn't there. Here the recorder
// hears what HostMicrophone plays (a second's tone at a voice's loudness, peak 8000, then silence) and, once
// stopped, has written what it heard to its output file as AMR-WB (50 frames a second, 61 bytes each).
package com.talmeren.walkman.host;

import android.media.MediaRecorder;
import android.os.SystemClock;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class ShadowHostMediaRecorder extends ShadowMediaRecorder {
  /** When recording started, by the host's clock; -1 while it is not recording. */
  private long recordingSince = -1;

  @Override
  @Implementation
  protected void start() {
    super.start();
    recordingSince = SystemClock.uptimeMillis();
  }

  /** The peak heard of late, on a 0..32767 scale: the tone's while it plays, then silence's. */
  @Implementation
  protected int getMaxAmplitude() {
    return recordingSince >= 0 && SystemClock.uptimeMillis() - recordingSince < 1000 ? HostMicrophone.PEAK : 0;
  }

  @Override
  @Implementation
  protected void stop() {
    super.stop();
    long frames = (SystemClock.uptimeMillis() - recordingSince) / 20;
    recordingSince = -1;
    if (getOutputPath() == null) {
      return;
    }
    try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
      out.write("#!AMR-WB\n".getBytes("US-ASCII"));
      byte[] frame = new byte[61];
      frame[0] = 0x44; // mode 8 (23.85 kbit/s), quality good
      for (long i = 0; i < frames; i++) {
        out.write(frame);
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
