// Robolectric shadow standing in for a device's MediaPlayer on the JVM host: Robolectric's own shadow, except that a
// (re)start replaces the playback events the last start scheduled. Robolectric's shadow schedules the next event both
// when a looping clip restarts and after every event it runs, so a looping player (the study screens' background
// music) doubled its pending events on each pass and, after a few minutes, filled the main looper and the heap.
package com.talmeren.walkman.host;

import android.media.MediaPlayer;
import java.util.Map;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class ShadowHostMediaPlayer extends ShadowMediaPlayer {
  @Override
  public void doStart() {
    Map<Integer, ?> events = getMediaInfo().events;
    for (Object event : events.values()) {
      getHandler().removeMessages(MEDIA_EVENT, event);
    }
    super.doStart();
  }
}
