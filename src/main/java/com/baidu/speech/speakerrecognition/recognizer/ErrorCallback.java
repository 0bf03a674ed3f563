package com.baidu.speech.speakerrecognition.recognizer;

/**
 * Receives the voice detection result or an error code.
 */
public interface ErrorCallback {

    /**
     * @param code detection result (1 voice, 0 no voice, -1 too little audio) or an error code
     */
    public void onError(int code);
}
