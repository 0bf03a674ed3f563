/*
 * Runs detectVoice on the session's buffered bytes, read as 16-bit samples, then reports the
 * result through the callback unless the session has already finished.
 */
package com.baidu.speech.speakerrecognition.recognizer;

import com.baidu.speech.speakerrecognition.utility.Utils;

class ResultThread extends Thread {

    final SessionAudioListener listener;

    ResultThread(SessionAudioListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
    	int result = this.listener.session.detectVoice(Utils.toShorts(this.listener.session.audioBuffer));
        if (!this.listener.session.finished && this.listener.session.callback != null) {
            // Setting finished first makes this the only result report.
            this.listener.session.finished = true;
            this.listener.session.callback.onError(result);
        }
    }
}
