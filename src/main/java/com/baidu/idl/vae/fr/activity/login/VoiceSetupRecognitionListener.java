package com.baidu.idl.vae.fr.activity.login;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.utils.L;
import com.baidu.sapi2.utils.SapiUtils;

/**
 * Handles speaker recognition events while voice samples are recorded for setup.
 */
class VoiceSetupRecognitionListener implements com.baidu.speech.speakerrecognition.e {
    final VoiceSetupActivity activity;

    VoiceSetupRecognitionListener(VoiceSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.baidu.speech.speakerrecognition.a_2 recognizer) {

    }

    @Override
    public void b(com.baidu.speech.speakerrecognition.a_2 recognizer) {
        // Without an active network, h() is called on the recognizer and a warning is shown. The
        // loading dialog is shown only when a network is present.
        if (!SapiUtils.hasActiveNetwork(activity)) {
            recognizer.h();
            VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                    activity.getString(R.string.sapi_voice_upload_failure_msg),
                    activity.getString(R.string.sapi_network_fail));
        } else {
            activity.showLoadingDialog();
        }
    }

    @Override
    public void c(com.baidu.speech.speakerrecognition.a_2 recognizer) {

    }

    @Override
    public void d(com.baidu.speech.speakerrecognition.a_2 recognizer) {

    }

    @Override
    public void a(com.baidu.speech.speakerrecognition.a_2 recognizer, int i) {

    }

    @Override
    public void a(com.baidu.speech.speakerrecognition.a_2 recognizer, int i,
            com.baidu.speech.speakerrecognition.recognizer.Result result) {
        // Dismissed before the switch, so every outcome clears the loading dialog.
        activity.dismissLoadingDialog();
        switch (result.code) {
            case 0:
                // step rises on every success, including the last one. Failures leave it
                // unchanged.
                ++activity.step;
                // When i equals recognizer.c() - 1, registration is requested instead of another
                // prompt.
                if (i == recognizer.c() - 1) {
                    activity.requestVoiceReg();
                } else {
                    // i + 2 turns the zero-based index just finished into the one-based number of
                    // the next item, e.g. i = 0 gives 2.
                    VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_right),
                            activity.getString(R.string.sapi_voice_upload_success_msg), activity.getString(
                                    R.string.sapi_voice_pwd_setup_upload_progress_msg_text, i + 2));
                    activity.updateStep(activity.step);
                }
                break;
            case -3007:// 语音 太短
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_voice_upload_failure_speech_too_short));
                break;
            case -3009:// 传入语音不匹配
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_voice_upload_failure_speech_text_not_match));
                break;
            case 2101:
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_network_fail));
                break;
            // Any other code goes into the server-error text, so the user sees the number.
            default:
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_voice_upload_failure_server_error, result.code));
                break;
        }
    }

    @Override
    public void a(com.baidu.speech.speakerrecognition.a_2 recognizer, boolean b,
            com.baidu.speech.speakerrecognition.recognizer.Result result) {

    }

    @Override
    public void a(com.baidu.speech.speakerrecognition.a_2 recognizer, com.baidu.speech.speakerrecognition.recognizer.Result result) {
        // Only logs the code. No toast is shown and step is unchanged.
        L.e("onError: " + result.code);
    }
}
