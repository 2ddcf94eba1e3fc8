/*
 * Host stand-in (test class path only): the device's microphone. Robolectric's AudioRecord reads from a source that
 * the host names; HostLoadingApp hands it this one, so that every recording hears a short clip made on the fly.
 */
package com.talmeren.walkman.host;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * What one recording hears: a one-second 440 Hz tone (about -15 dB, a voice's loudness), then silence, as 16-bit
 * PCM at the recording's rate and channels. Reads take as long as the audio they return lasts, as a microphone's do.
 */
public class HostMicrophone implements ShadowAudioRecord.AudioRecordSource {
    /** The tone's peak, on a 0..32767 scale. */
    static final int PEAK = 8000;

    private final int rate;
    private final int channels;
    private long frame;

    HostMicrophone(AudioRecord record) {
        rate = record.getSampleRate();
        channels = Math.max(1, record.getChannelCount());
    }

    private short next() {
        long t = frame++ / channels;
        return t < rate ? (short) (PEAK * Math.sin(2 * Math.PI * 440 * t / rate)) : 0;
    }

    private void waitFor(int samples) {
        try {
            Thread.sleep(samples * 1000L / channels / rate);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        waitFor(sizeInShorts);
        for (int i = 0; i < sizeInShorts; i++) {
            audioData[offsetInShorts + i] = next();
        }
        return sizeInShorts;
    }

    @Override
    public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        int samples = sizeInBytes / 2;
        waitFor(samples);
        for (int i = 0; i < samples; i++) {
            short s = next();
            audioData[offsetInBytes + 2 * i] = (byte) s;
            audioData[offsetInBytes + 2 * i + 1] = (byte) (s >> 8);
        }
        return samples * 2;
    }
}
