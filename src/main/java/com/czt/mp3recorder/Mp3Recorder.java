/*
 * Records mono 16-bit audio from the microphone at 44100 Hz and hands it to an EncodeThread that
 * writes MP3 to one file. startRecording calls prepare to size the buffer, initialise the encoder
 * and start the encode thread, then starts a reader thread that loops on AudioRecord.read,
 * enqueues each block and updates the volume level. stopRecording only clears the flag; the reader
 * thread then stops and releases the recorder and sends MSG_STOP, so the encoder drains and closes
 * the file. recording, audioRecord and volume are shared between the caller and the reader thread.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {
   //=======================AudioRecord Default Settings=======================
    private static final int AUDIO_SOURCE_MIC = MediaRecorder.AudioSource.MIC;
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final PcmFormat PCM_FORMAT = PcmFormat.PCM_16BIT;
    private volatile AudioRecord audioRecord = null;
    private int bufferSize;
    private short[] pcmBuffer;
    private volatile boolean recording = false;


    //======================Lame Default Settings=====================
    private static final int LAME_QUALITY = 7;
    private static final int OUT_CHANNELS = 1;
    private static final int OUT_BITRATE = 32;

    private EncodeThread encodeThread;
    private File outputFile;

    /**
     * Frames per position notification; prepare also rounds the buffer up to a multiple of it.
     */
    private static final int FRAME_SIZE = 160;

    private int volume;


    /**
     * Upper bound applied by getCappedVolume.
     */
    private static final int MAX_VOLUME = 2000;

    public Mp3Recorder(File outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * 开始录音
     */
    public void startRecording() throws IOException {
        // A second call while a session is running does nothing.
        if(recording){
            return;
        }
        prepare();
        audioRecord.startRecording();
        recording = true;
        final AudioRecord record = audioRecord;
        final EncodeThread encoder = encodeThread;
        new Thread() {
            @Override
            public void run() {
                //设置线程优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                // The identity check ends this loop if audioRecord no longer refers to this
                // session's recorder.
                while (recording && audioRecord == record) {
                    //实际读取的数据长度，错误情况会返回负数
                    int readSize = record.read(pcmBuffer, 0, bufferSize);
                    if (readSize > 0) {
                        encoder.enqueue(pcmBuffer, readSize);
                        computeRms(pcmBuffer, readSize);
                    }
                }
                record.stop();
                record.release();
                // Clears the field only if no newer session has replaced it.
                if (audioRecord == record) {
                    audioRecord = null;
                }
                // Sent after the last enqueue, so the encoder's drain sees every block.
                Message.obtain(encoder.getHandler(), EncodeThread.MSG_STOP).sendToTarget();
            }

            private void computeRms(short[] buffer, int bufferSize) {
                double sum = 0;
                for (int i = 0; i < bufferSize; i++) {
                    // A short times a short is computed as an int; the largest square, 32768
                    // squared, still fits.
                    sum += buffer[i] * buffer[i];
                }
                if (bufferSize > 0) {
                    // Root mean square of the block: samples 3 and 4 give sqrt((9+16)/2) ≈ 3.54,
                    // stored as 3.
                    volume = (int) Math.sqrt(sum / bufferSize);
                }
            }
        }.start();
    }

    public int getVolume(){
        return volume;
    }

    public int getCappedVolume(){
        // Values at or above 2000 return 2000.
        if (volume >= MAX_VOLUME) {
            return MAX_VOLUME;
        } else {
            return volume;
        }

    }
    public int  getMaxVolume(){
        return MAX_VOLUME;
    }


    /**
     * 录音准备
     */
    private void prepare() throws IOException {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                CHANNEL_CONFIG, PCM_FORMAT.getAudioFormat());

        int bytesPerFrame = PCM_FORMAT.getBytesPerFrame();
        // bufferSize is in bytes, so dividing by 2 bytes per 16-bit frame gives a count of frames.
        int frameSize = bufferSize / bytesPerFrame;
        if (frameSize % FRAME_SIZE != 0) {
            // Rounds up to the next multiple of 160: 1792 frames leaves a remainder of 32, so 128
            // is added, giving 1920 frames and 3840 bytes.
            frameSize = frameSize + (FRAME_SIZE - frameSize % FRAME_SIZE);
            bufferSize = frameSize * bytesPerFrame;
        }
        audioRecord = new AudioRecord(AUDIO_SOURCE_MIC, SAMPLE_RATE,
                CHANNEL_CONFIG, PCM_FORMAT.getAudioFormat(),
                bufferSize);
        pcmBuffer = new short[bufferSize];

        //初始化lame库
        LameUtil.init(SAMPLE_RATE, OUT_CHANNELS, SAMPLE_RATE, OUT_BITRATE, LAME_QUALITY);

        encodeThread = new EncodeThread(outputFile, bufferSize);
        // Must start before getHandler is called on the next line, since that call waits for the
        // handler the thread builds.
        encodeThread.start();
        audioRecord.setRecordPositionUpdateListener(encodeThread, encodeThread.getHandler());
        // Requests a callback every 160 frames, and each callback encodes one queued chunk.
        audioRecord.setPositionNotificationPeriod(FRAME_SIZE);
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // Only signals the reader thread; releasing the recorder and closing the file happen there
        // afterwards.
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }


}
