/*
 * Callbacks for captured audio blocks, read errors, a failed start and the end of a capture.
 */
package com.baidu.speech.speakerrecognition.audio;

public interface AudioListener {
    public void onError(int error);

    public void onFinished(AudioCapture capture);

    public void onAudio(AudioCapture capture, AudioChunk chunk);

    public void onStartFailed(AudioCapture capture, boolean cancelled);
}
