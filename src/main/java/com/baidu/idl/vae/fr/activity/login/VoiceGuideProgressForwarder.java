/*
 * Relays speaker recognizer errors to VoiceGuideActivity's handler, so they are processed on that
 * handler's thread rather than the callback's.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Message;
import com.baidu.speech.speakerrecognition.recognizer.ErrorCallback;

/**
 * Forwards each int from onError(int) to the activity's handler.
 */
class VoiceGuideProgressForwarder implements ErrorCallback {
    final VoiceGuideActivity activity;

    VoiceGuideProgressForwarder(VoiceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int result) {
        // The int is boxed into msg.obj with what set to 1001, so the handler must read it from
        // obj and not from arg1.
        Message.obtain(activity.handler, 1001, result).sendToTarget();
    }
}
