// Host (JVM) build of libpag's PAGView (com.tencent.tav:libpag), on the test class path ahead of the real class: the
// real one renders through the Android-built libpag.so, and Robolectric cannot instrument it to shadow it (its
// obfuscated constructors keep values on the stack across the super() call). The app is compiled against the real
// class; under Robolectric this plain TextureView keeps the composition and play state of the members the app calls.
// play() tells the listeners that the animation starts; a finite run (repeat count above 0) ends after the
// composition's duration times the repeat count on the main looper's clock; stop() and pause() cancel it.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import java.util.ArrayList;
import java.util.List;

public class PAGView extends TextureView {
  public interface PAGViewListener {
    void onAnimationStart(PAGView view);

    void onAnimationEnd(PAGView view);

    void onAnimationCancel(PAGView view);

    void onAnimationRepeat(PAGView view);

    void onAnimationUpdate(PAGView view);
  }

  private final List<PAGViewListener> listeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable end = this::end;
  private PAGComposition composition;
  private int repeatCount = 1;
  private double progress;
  private boolean playing;

  public PAGView(Context context) {
    super(context);
  }

  public PAGView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setComposition(PAGComposition composition) {
    this.composition = composition;
  }

  public long duration() {
    return composition == null ? 0 : composition.duration();
  }

  public void setRepeatCount(int repeatCount) {
    this.repeatCount = repeatCount;
  }

  // Frames are not drawn on the host, so the scale mode and the drawing's sync have nothing to act on.
  public void setScaleMode(int scaleMode) {}

  public void setSync(boolean sync) {}

  public void setProgress(double progress) {
    this.progress = Math.max(0, Math.min(1, progress));
  }

  public double getProgress() {
    return progress;
  }

  public void addListener(PAGViewListener listener) {
    listeners.add(listener);
  }

  public boolean isPlaying() {
    return playing;
  }

  public void play() {
    if (playing) {
      return;
    }
    playing = true;
    for (PAGViewListener listener : new ArrayList<>(listeners)) {
      listener.onAnimationStart(this);
    }
    if (repeatCount > 0) {
      handler.postDelayed(end, duration() * repeatCount / 1000);
    }
  }

  public void pause() {
    cancel();
  }

  public void stop() {
    cancel();
  }

  private void cancel() {
    if (!playing) {
      return;
    }
    playing = false;
    handler.removeCallbacks(end);
    for (PAGViewListener listener : new ArrayList<>(listeners)) {
      listener.onAnimationCancel(this);
    }
  }

  private void end() {
    playing = false;
    progress = 1;
    for (PAGViewListener listener : new ArrayList<>(listeners)) {
      listener.onAnimationEnd(this);
    }
  }
}
