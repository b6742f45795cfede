/*
 * Stand-in for the native LAME MP3 encoder wrapper (the native library cannot be had).
 * NO MP3 COMPRESSION: encode() "encodes" by writing the raw PCM samples as little-endian signed
 * 16-bit bytes into the output buffer (mono: the left samples; stereo: left/right interleaved,
 * as set by init's channel count), capped by the buffer length, and returns the byte count.
 * flush() writes nothing and returns 0; close() forgets the settings.
 */
package com.czt.mp3recorder.util;

public class LameUtil {
    private static int channels = 1;

    public static void init(int inSampleRate, int inChannels, int outSampleRate, int outBitrate, int quality) {
        // Only the channel count is kept; the sample rates, bitrate and quality, which the LAME
        // wrapper sets its encoder up with, are ignored.
        channels = inChannels >= 2 ? 2 : 1;
    }

    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (bufferLeft == null || mp3buf == null || samples <= 0) {
            return 0;
        }
        boolean stereo = channels == 2 && bufferRight != null;
        int bytesPerFrame = stereo ? 4 : 2;
        int frames = Math.min(Math.min(samples, bufferLeft.length), mp3buf.length / bytesPerFrame);
        if (stereo) {
            frames = Math.min(frames, bufferRight.length);
        }
        int pos = 0;
        for (int i = 0; i < frames; i++) {
            pos = putSample(mp3buf, pos, bufferLeft[i]);
            if (stereo) {
                pos = putSample(mp3buf, pos, bufferRight[i]);
            }
        }
        return pos;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
        channels = 1;
    }

    private static int putSample(byte[] out, int pos, short sample) {
        out[pos] = (byte) (sample & 0xff);
        out[pos + 1] = (byte) ((sample >> 8) & 0xff);
        return pos + 2;
    }
}
