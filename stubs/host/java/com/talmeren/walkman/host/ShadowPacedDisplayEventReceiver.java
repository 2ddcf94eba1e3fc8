// Robolectric shadow standing in for a device's display on the JVM host: a frame asked for comes 16 ms later, by the
// clock of the thread that asked. Robolectric's own display answers at once, inside the same idle of the looper, so a
// view that animates without end (the study screens pan their backgrounds back and forth for ever) keeps that idle
// running for ever while the clock races on. Its paused mode shares one next-frame time among all displays, which the
// media player's own frame thread takes first.
package com.talmeren.walkman.host;

import android.os.Handler;
import android.os.Looper;
import android.view.DisplayEventReceiver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.shadows.ShadowDisplayEventReceiver;
import org.robolectric.util.ReflectionHelpers;

@Implements(DisplayEventReceiver.class)
public class ShadowPacedDisplayEventReceiver extends ShadowDisplayEventReceiver {
  private static final long FRAME_MILLIS = 16;

  @Implementation
  protected static void nativeScheduleVsync(long receiverPtr) {
    NativeObjRegistry<?> displays = ReflectionHelpers.getStaticField(ShadowDisplayEventReceiver.class, "nativeObjRegistry");
    Object display = displays.getNativeObject(receiverPtr);
    // asynchronous, as a display's signal is: a layout pass waiting for the frame holds the other messages back
    Handler.createAsync(Looper.myLooper()).postDelayed(() -> ReflectionHelpers.callInstanceMethod(display, "doVsync"), FRAME_MILLIS);
  }
}
