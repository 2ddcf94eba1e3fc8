// Robolectric shadow standing in for a device's audio output on the JVM host: Robolectric's own AudioTrack reports
// whatever it is written as played at once, so a player ran through a two-minute clip in a moment of the host's
// clock. Here the written frames play out at the track's sample rate by the host's clock, from play() until
// pause() or stop(), as a speaker plays them, and a write that doesn't block takes only what the track's buffer has
// room for (Robolectric's took a whole clip at once, so a player took it as played out to its end and counted on
// without the track).
package com.talmeren.walkman.host;

import android.media.AudioTrack;
import android.os.SystemClock;
import java.nio.ByteBuffer;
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

  @Override
  @Implementation
  protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
    return super.native_write_byte(data, offset, blocking ? size : Math.min(size, room()), format, blocking);
  }

  @Override
  @Implementation
  protected int native_write_native_bytes(ByteBuffer data, int offset, int size, int format, boolean blocking) {
    return super.native_write_native_bytes(data, offset, blocking ? size : Math.min(size, room()), format, blocking);
  }

  /** Bytes that the buffer has room for: its frames less those written and not yet played. */
  private int room() {
    long waiting = super.getPlaybackHeadPosition() - playedNow();
    return (int) Math.max(0, track.getBufferSizeInFrames() - waiting) * track.getFormat().getFrameSizeInBytes();
  }

  private long playedNow() {
    return playingSince < 0 ? played : played + (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
  }
}
