/*
 * Runs one capture session: it starts the owner's recorder, then loops, asking the owner how many
 * bytes to read, reading at most 8000 and passing a copy to the listener. Setup, each read and the
 * final teardown hold the owner's lock, the same lock AudioCapture's release and reset take, so a
 * release cannot interleave with a read. Callbacks are skipped once the owner's listener no longer
 * matches the one captured here, as after a reset clears it.
 */
package com.baidu.speech.speakerrecognition.audio;

import android.media.AudioRecord;
import android.os.Process;

import com.baidu.speech.speakerrecognition.recognizer.Logger;
import com.baidu.speech.speakerrecognition.utility.Utils;

class RecordingThread extends Thread {

    /**
     * Exposes the audio recorder being handled.
     */
    final AudioCapture owner;

    private AudioListener listener;

    public RecordingThread(AudioCapture owner, AudioListener listener) {
        super();
        this.owner = owner;
        setName("AudioRecordThread");
        this.listener = listener;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        synchronized (this.owner) {
            // The owner was already released, for example by a cancel, before this thread got the
            // lock.
            if (this.owner.stopped) {
                return;
            }

            if (this.owner.recorder == null || this.owner.recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                Logger.error("AudioRecord init failed!");
                if (this.owner.recorder != null) {
                    this.owner.recorder.release();
                    this.owner.recorder = null;
                }
                this.owner.setRecording(false);
                if (listener != null && listener == this.owner.listener) {
                    listener.onStartFailed(this.owner, false);
                }
                return;
            }

            this.owner.startTime = System.currentTimeMillis();
            this.owner.recorder.startRecording();
        }

        // 8000 bytes is 250 ms of 16 kHz 16-bit mono audio, at 32 bytes per ms.
        byte[] buffer = new byte[8000];

        while (true) {
            int toRead = this.owner.bytesToRead(8000);
            if (toRead <= 0) {
                // Skipped when a short read has already sent a chunk marked last.
                if (!this.owner.lastSent) {
                    // Add an empty audio chunk to mark end of audio input
                    AudioChunk chunk = new AudioChunk(new byte[0], true);
                    if (listener != null && listener == this.owner.listener) {
                        listener.onAudio(this.owner, chunk);
                    }
                }

                synchronized (this.owner) {
                    // Already released by a cancel or a reset, so no finished callback is sent.
                    if (this.owner.stopped) {
                        break;
                    }
                    if (this.owner.recorder != null) {
                        // Normal stop. Release also sets stopped and interrupts this thread, which
                        // is harmless because the loop ends here.
                        this.owner.release();
                    }
                    if (listener != null && listener == this.owner.listener
                            && !this.owner.cancelled) {
                        listener.onFinished(this.owner);
                    }
                    break;
                }
            }
            else {
                synchronized (this.owner) {
                    // An interrupt from release or reset ends the loop before the recorder,
                    // possibly already freed, is read.
                    if (this.isInterrupted()) {
                        break;
                    }
                    int maxRead = Math.min(toRead, 8000);
                    int len = this.owner.recorder.read(buffer, 0, maxRead);

                    // A zero or negative count is an AudioRecord error. It is reported as 1001,
                    // and the recorder is torn down directly, so no finished callback follows.
                    if (len <= 0) {
                        Logger.error("read AudioRecord error: " + len);
                        if (listener != null && listener == this.owner.listener) {
                            listener.onError(1001);
                        }
                        // Try to stop the recording.
                        try {
                            this.owner.recorder.stop();
                        }
                        catch (IllegalStateException e) {
                            Logger.info(e.toString());
                        }
                        this.owner.recorder.release();
                        this.owner.recorder = null;
                        this.owner.stopped = true;
                        break;
                    }
                    else {
                        Logger.info("read size: " + len);
                        this.owner.bytesRead += len;
                        // A read shorter than the 8000-byte buffer counts as the end, for example
                        // the final 3000 bytes still owed after a stop.
                        boolean last = len < 8000;
                        AudioChunk chunk = new AudioChunk(Utils.copyRange(buffer, 0, len), last);
                        if (last) {
                            this.owner.lastSent = true;
                        }
                        if (listener != null && listener == this.owner.listener) {
                            listener.onAudio(this.owner, chunk);
                        }
                    }
                }
            }
        }
    }
}
