// Host (JVM) build of libpag's PAGImageView (com.tencent.tav:libpag), on the test class path ahead of the real class:
// the real one decodes frames through the Android-built libpag.so, and Robolectric cannot instrument it to shadow it
// (its obfuscated constructors keep values on the stack across the super() call). The app is compiled against the real
// class; under Robolectric this plain View keeps the file and play state of the members the app calls. A finite run
// (repeat count above 0) stops after the composition's duration times the repeat count on the main looper's clock.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
  private static final String ASSETS = "assets://";

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable end = () -> playing = false;
  private PAGComposition composition;
  private int repeatCount = 1;
  private boolean playing;

  public PAGImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The app names its files in the assets ("assets://name"); no other path is loaded here. */
  public boolean setPath(String path) {
    composition =
        path != null && path.startsWith(ASSETS)
            ? PAGFile.Load(getContext().getAssets(), path.substring(ASSETS.length()))
            : null;
    return composition != null;
  }

  public void setRepeatCount(int repeatCount) {
    this.repeatCount = repeatCount;
  }

  public boolean isPlaying() {
    return playing;
  }

  public void play() {
    if (playing) {
      return;
    }
    playing = true;
    if (repeatCount > 0) {
      long duration = composition == null ? 0 : composition.duration();
      handler.postDelayed(end, duration * repeatCount / 1000);
    }
  }

  public void pause() {
    playing = false;
    handler.removeCallbacks(end);
  }
}
