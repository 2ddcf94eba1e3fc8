// Robolectric shadow standing in for a device's audio output on the JVM host: Robolectric's own AudioTrack reports
// whatever it is written as played at once, so a player ran through a two-minute clip in a moment of the host's
// clock. Here the written frames play out at the track's sample rate by the host's clock, from play() until
// pause() or stop(), as a speaker plays them.
package com.talmeren.walkman.host;

import android.media.AudioTrack;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowHostAudioTrack extends ShadowAudioTrack {
  @RealObject private AudioTrack track;
  /** Frames played up to the last pause, stop or flush. */
  private long played;
  /** When the track last started playing, by the host's clock; -1 while it is not playing. */
  private long playingSince = -1;

  @Override
  @Implementation
  protected void play() {
    super.play();
    if (playingSince < 0) {
      playingSince = SystemClock.uptimeMillis();
    }
  }

  @Implementation
  protected void native_pause() {
    played = playedNow();
    playingSince = -1;
  }

  @Implementation
  protected void native_stop() {
    native_pause();
  }

  @Override
  @Implementation
  protected void flush() {
    super.flush();
    played = 0;
    if (playingSince >= 0) {
      playingSince = SystemClock.uptimeMillis();
    }
  }

  @Override
  @Implementation
  protected int getPlaybackHeadPosition() {
    return (int) Math.min(super.getPlaybackHeadPosition(), playedNow());
  }

  private long playedNow() {
    return playingSince < 0 ? played : played + (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
  }
}
