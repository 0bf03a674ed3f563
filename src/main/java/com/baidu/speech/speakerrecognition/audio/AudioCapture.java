package com.baidu.speech.speakerrecognition.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.baidu.speech.speakerrecognition.recognizer.Logger;

/**
 * Records 16 kHz mono 16-bit PCM audio on a background thread.
 */
public class AudioCapture {
    public static int maxValue = Integer.MAX_VALUE;

    public int minValue = Integer.MIN_VALUE;

    private int bufferSize = 0;

    private RecordingThread recordingThread;

    AudioRecord recorder = null;

    private volatile boolean recording = false;

    long startTime = 0;

    private long stopTime = 0;

    int bytesRead = 0;

    boolean lastSent = false;

    volatile boolean stopped = false;

    volatile boolean cancelled = false;

    AudioListener listener;


    /**
     * The buffer is at least 320000 bytes, which is 10 s of audio at 32000 bytes per second.
     */
    public AudioCapture() {
        // 16 kHz, mono, 16-bit PCM
        bufferSize = Math.max(320000, AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
    }

    /**
     * Bytes the recording thread should read next. While recording this is blockSize. After a normal
     * stop it is whatever is still owed up to stopTime. It is -1 once released, or when no stop
     * time was recorded (cancel).
     */
    int bytesToRead(int blockSize) {
        int toRead = -1;

        if (!recording) {
            if (this.stopped) {
                toRead = -1;
            }
            else if (stopTime > startTime) {
                // Amount of bytes read shouldn't be smaller than this amount,
                // so that valid decoding bytes won't be lost.
                int elapsed = (int) (stopTime - startTime);

                // 32 bytes per ms: 1250 ms elapsed with 32000 read leaves 40000 - 32000 = 8000.
                toRead = (int) (elapsed * 16000L * 2 / 1000 - this.bytesRead);
                Logger.info("recorded time:" + elapsed + ", bytes to read: " + toRead);
            }
        }
        else {
            toRead = blockSize;
        }
        return toRead;
    }

    final synchronized void setRecording(boolean recording) {
        this.recording = recording;
    }

    private void createRecorder() {
        recorder = new AudioRecord(android.media.MediaRecorder.AudioSource.MIC,
                16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    /**
     * Under the lock, recorder is nulled, and stopped plus the interrupt make the recording thread
     * leave its loop.
     */
    final void release() {
        synchronized (this) {
            if (recorder != null) {
                try {
                    // stop() can throw IllegalStateException; it is caught so the recorder is
                    // still released.
                    recorder.stop();
                }
                catch (IllegalStateException e) {
                    Logger.info(e.toString());
                }
                recorder.release();
                recorder = null;
                stopped = true;
                recordingThread.interrupt();
            }
        }
    }

    /**
     * Reset the state of the current record session and detach the listener.
     */
    public synchronized void reset() {
        // Clearing the listener silences the running thread, which only calls back to a listener
        // that is still the current one.
        listener = null;
        if (recordingThread != null) {
            recordingThread.interrupt();
        }
        // A thread still draining after a normal stop leaves on the interrupt, so the recorder is
        // released here.
        if (this.recorder != null) {
            stop(true);
            release();
        }
        setRecording(false);
        startTime = stopTime = 0;
        bytesRead = 0;
        lastSent = false;
        stopped = false;
    }

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    /**
     * Cancelling releases the recorder at once and suppresses onFinished. A normal stop only
     * records stopTime, so the thread drains the audio captured up to that moment.
     */
    public void stop(boolean cancelling) {
        if (recording) {
            recording = false;
            if (cancelling) {
                cancelled = true;
                if (!stopped && recorder != null) {
                    release();
                }
            }
            else {
                cancelled = false;
                stopTime = System.currentTimeMillis();
            }
        }
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /**
     * The thread takes the listener here, so setListener must come before start.
     */
    public void start() {
        if (!isRecording()) {
            createRecorder();
            setRecording(true);
            recordingThread = new RecordingThread(this, listener);
            recordingThread.start();
        }
    }
}
