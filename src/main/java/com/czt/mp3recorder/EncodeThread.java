/*
 * Encodes queued 16-bit PCM chunks to MP3 on its own looper thread and appends the bytes to one
 * file. A producer calls enqueue with each read buffer, and the thread's EncodeHandler receives
 * AudioRecord position callbacks, each of which encodes one chunk from the front of the queue.
 * getHandler blocks until run has built that handler, so start must be called first. A MSG_STOP
 * message drains the queue, flushes the encoder's final bytes, closes the file and ends the
 * looper, which lets run return.
 */
package com.czt.mp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EncodeThread extends Thread implements AudioRecord.OnRecordPositionUpdateListener {
    private FileOutputStream output;
    private byte[] mp3Buffer;
    private EncodeHandler handler;
    /**
     * Counted down once run has built the handler on this thread; getHandler waits on it.
     */
    private CountDownLatch readyLatch = new CountDownLatch(1);
    /**
     * Filled by the recording thread and emptied on this thread, hence the synchronized list;
     * chunks leave in the order they arrived.
     */
    private List<PcmChunk> pendingFrames = Collections.synchronizedList(new ArrayList<PcmChunk>());
    public static final int MSG_STOP = 1;


   public EncodeThread(File file, int bufferSize) throws FileNotFoundException {
        output = new FileOutputStream(file);
        // Scratch output buffer of 7200 bytes plus 1.25 per unit of twice bufferSize; for example,
        // bufferSize 3840 gives 7200 + 9600 = 16800 bytes.
        mp3Buffer = new byte[Double.valueOf(7200 + (bufferSize * 2 * 1.25)).intValue()];
    }

    @Override
    public void run() {
        // The looper must exist before the handler is built, so the handler, and the AudioRecord
        // callbacks routed to it, run on this thread.
        Looper.prepare();
        handler = new EncodeHandler(this);
        readyLatch.countDown();
        Looper.loop();
    }

    public Handler getHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return handler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    //不断被调用，更新录制数据
    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // Each periodic notification encodes at most one queued chunk; whatever is left is drained
        // on stop.
        encodeFrame();
    }

    private int encodeFrame() {
        if (pendingFrames.size() > 0) {
            PcmChunk frame = pendingFrames.remove(0);
            short[] buffer = frame.getSamples();
            int numRead = frame.getSampleCount();
            // The same mono samples are passed as both the left and the right input.
            int encodedSize = LameUtil.encode(buffer, buffer, numRead, mp3Buffer);
            if (encodedSize > 0) {
                try {
                    output.write(mp3Buffer, 0, encodedSize);
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            // Returns the chunk's sample count even when the write failed, so the stop loop keeps
            // draining; 0 means the queue was empty.
            return numRead;
        } else {
            return 0;
        }
    }

    private void flushAndClose() {
        final int flushResult = LameUtil.flush(mp3Buffer);
        if (flushResult > 0) {
            try {
                output.write(mp3Buffer, 0, flushResult);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                LameUtil.close();
            }

        }
    }

    public void enqueue(short[] sbuffer,int readSize) {pendingFrames.add(new PcmChunk(sbuffer, readSize));}

    static class EncodeHandler extends Handler {
        WeakReference<EncodeThread> outerRef;

        public EncodeHandler(EncodeThread encodeThread) {
            outerRef = new WeakReference<EncodeThread>(encodeThread);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STOP) {
                EncodeThread thread = outerRef.get();
                while (thread.encodeFrame() > 0);
                // Drops callbacks still queued so none run after the file is closed.
                this.removeCallbacksAndMessages(null);
                thread.flushAndClose();
                // Ending the loop lets run return and the thread finish.
                getLooper().quit();
            }
            super.handleMessage(msg);
        }
    }


    private class PcmChunk {

        private short[] samples;
        private int sampleCount;

        public PcmChunk(short[] rawSamples, int sampleCount) {
            // Copied because the caller reuses one array for every read, which would otherwise
            // overwrite samples still waiting in the queue.
            this.samples = rawSamples.clone();
            this.sampleCount = sampleCount;
        }

        public short[] getSamples() {
            return samples;
        }

        public int getSampleCount() {
            return sampleCount;
        }
    }


}
