/*
 * Runs one voice check: start creates a fresh capture wired to a SessionAudioListener, which
 * buffers a second of audio for detectVoice. The finished flag makes the session single-use, and
 * stop sets it and cancels the capture.
 */
package com.baidu.speech.speakerrecognition.recognizer;

import com.baidu.speech.speakerrecognition.audio.AudioCapture;

public class SpeakerSession {

    ErrorCallback callback;

    AudioCapture capture;

    byte[] audioBuffer;

    int bufferedBytes = 0;

    volatile boolean finished = false;

    private int threshold = 65;

    /**
     * Fewer than 16000 samples gives -1. Otherwise the mean square of samples 8000 to 15999 is
     * turned into decibels and compared with threshold: amplitude 2000 gives about 66 dB, so 1;
     * amplitude 1000 gives 60 dB, so 0; silence gives negative infinity, so 0.
     */
    int detectVoice(short[] audio) {
        int ret = 0;
        if (audio == null || audio.length < 16000) {
            ret = -1;
        }
        else {
            int start = 8000, end = 16000;
            float sum = 0;
            for (int i = start; i < end; i++) {
                sum += audio[i] * audio[i];
            }
            float energy = sum / (end - start);
            float decibel = (float) (10 * Math.log10(energy));
            ret = (decibel < threshold) ? 0 : 1;
        }
        return ret;
    }

    private void resetSession() {
        capture = new AudioCapture();
        capture.setListener(new SessionAudioListener(this));
        bufferedBytes = 0;
        audioBuffer = null;
    }

    public void start() {
        if (finished) {
            callback.onError(-101);
            return;
        }

        resetSession();
        capture.start();
    }

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        finished = true;
        capture.stop(true);
    }
}
