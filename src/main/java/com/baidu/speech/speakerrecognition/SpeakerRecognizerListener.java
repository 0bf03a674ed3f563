package com.baidu.speech.speakerrecognition;

import com.baidu.speech.speakerrecognition.recognizer.Result;

/**
 * Receives the events of SpeakerRecognizer, always on the main thread.
 */
public interface SpeakerRecognizerListener {

    /** A recording has started. */
    public void onRecordingStart(SpeakerRecognizer recognizer);

    /** The speech has ended (stop()); its result is on the way. */
    public void onSpeechEnd(SpeakerRecognizer recognizer);

    /** A running recording was cancelled (cancel()); no result follows. */
    public void onCancel(SpeakerRecognizer recognizer);

    /** The capture has finished and all of its audio has been handed on. */
    public void onCaptureFinished(SpeakerRecognizer recognizer);

    /** A level update; this recognizer sends none. */
    public void onLevelUpdate(SpeakerRecognizer recognizer, int level);

    /** The server's answer to one enrolment stage: code 0 on success, else an error code. */
    public void onEnrolmentResult(SpeakerRecognizer recognizer, int stage, Result result);

    /** A local error: 1001 (the recorder could not be read) or -100 (it could not start). */
    public void onError(SpeakerRecognizer recognizer, Result result);

    /** The server's answer to a verification: success is true only with code 0. */
    public void onVerificationResult(SpeakerRecognizer recognizer, boolean success, Result result);
}
