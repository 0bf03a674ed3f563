/*
 * Feeds capture events into a SpeakerSession. Each chunk is appended to the session's buffer, and
 * once 32000 bytes (one second at 16 kHz, 16-bit) have arrived, the capture is cancelled and a
 * ResultThread judges the audio. Read errors and a failed start go straight to the session
 * callback, which must already be set.
 */
package com.baidu.speech.speakerrecognition.recognizer;

import com.baidu.speech.speakerrecognition.audio.AudioCapture;
import com.baidu.speech.speakerrecognition.audio.AudioChunk;
import com.baidu.speech.speakerrecognition.audio.AudioListener;
import com.baidu.speech.speakerrecognition.utility.Utils;

class SessionAudioListener implements AudioListener {

    final SpeakerSession session;

    SessionAudioListener(SpeakerSession session) {
        this.session = session;
    }

    public void onError(int error) {
        this.session.callback.onError(error);
    }

    @Override
    public void onFinished(AudioCapture capture) {
    }

    public void onAudio(AudioCapture capture, AudioChunk chunk) {
        // Once the capture is stopped, the empty end-of-audio chunk that still follows must not
        // start a second ResultThread.
        if (this.session.finished || !capture.isRecording()) {
            return;
        }

        Logger.info("call back size: " + chunk.data.length);
        this.session.bufferedBytes += chunk.data.length;
        this.session.audioBuffer = Utils.concat(this.session.audioBuffer, chunk.data);

        // 1s
        if (this.session.bufferedBytes >= 32000) {
            // Cancelling clears recording, so any later chunk is dropped by the check above, and
            // no onFinished is sent.
            this.session.capture.stop(true);
            new ResultThread(this).start();
        }
    }

    @Override
    public void onStartFailed(AudioCapture capture, boolean cancelled) {
        if (!cancelled) {
            this.session.callback.onError(-100);
        }
    }
}
