/*
 * Reacts to speaker recognizer events during voice login. When speech ends, a loading dialog is
 * shown; with no network, the recognizer is cancelled and a warning appears instead. The
 * verification result then closes that dialog and either starts the SAPI voice login or shows a
 * warning chosen by result code. Recording, cancel, capture, level and enrolment events are
 * ignored, and errors are only logged.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.utils.L;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.speech.speakerrecognition.SpeakerRecognizerListener;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;
import com.baidu.speech.speakerrecognition.recognizer.Result;

class VoiceLoginRecognitionListener implements SpeakerRecognizerListener {
    final VoiceLoginActivity activity;

    VoiceLoginRecognitionListener(VoiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordingStart(SpeakerRecognizer recognizer) {

    }

    @Override
    public void onSpeechEnd(SpeakerRecognizer recognizer) {
        // Without an active network, the recognizer is cancelled and a warning is shown. The
        // loading dialog is shown only when a network is present.
        if (!SapiUtils.hasActiveNetwork(activity)) {
            recognizer.cancel();
            VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                    activity.getString(R.string.sapi_voice_upload_failure_msg),
                    activity.getString(R.string.sapi_network_fail));
        } else {
            activity.showLoadingDialog();
        }
    }

    @Override
    public void onCancel(SpeakerRecognizer recognizer) {

    }

    @Override
    public void onCaptureFinished(SpeakerRecognizer recognizer) {

    }

    @Override
    public void onLevelUpdate(SpeakerRecognizer recognizer, int level) {

    }

    @Override
    public void onEnrolmentResult(SpeakerRecognizer recognizer, int stage,
            Result result) {

    }

    @Override
    public void onError(SpeakerRecognizer recognizer, Result result) {
        // This only logs, and the loading dialog shown in onSpeechEnd is not dismissed here.
        L.e("onError: " + result.code);
    }

    @Override
    public void onVerificationResult(SpeakerRecognizer recognizer, boolean success,
            Result result) {
        // The dialog is closed first, so no branch below leaves the loading dialog from
        // onSpeechEnd open.
        activity.dismissLoadingDialog();
        // Only result.code picks the branch; the success flag is not read.
        switch (result.code) {

            case 0:
                // Code 0 is the only path that continues, through startVoiceLogin; every other
                // code shows a warning and leaves the user on this screen.
                activity.startVoiceLogin();
                break;
            case 2201:
                // Code 2201 shows the same network-failure text that onSpeechEnd uses when
                // offline.
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_network_fail));
                break;
            case -3009:// 传入语音不匹配
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_voice_upload_failure_speech_text_not_match));
                break;
            case -3005:// 语音 太短
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_voice_upload_failure_speech_too_short));
                break;
            default:
                // For any other code, the code is passed as the format argument of the
                // server-error text, so the user sees its number.
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_voice_upload_failure_server_error, result.code));
                break;
        }
    }
}
