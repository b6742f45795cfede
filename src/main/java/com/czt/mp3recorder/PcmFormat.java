/*
 * Pairs each PCM sample width with its byte count per frame and its AudioFormat encoding constant;
 * Mp3Recorder uses the 16-bit entry to size its buffer and configure AudioRecord.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;

/**
 * 脉冲编码调制
 */
public enum PcmFormat {
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private int bytesPerFrame;
    private int audioFormat;

    PcmFormat(int bytesPerFrame,int audioFormat){
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }

    public int getBytesPerFrame() {
        return bytesPerFrame;
    }

    public int getAudioFormat() {
        return audioFormat;
    }
}
