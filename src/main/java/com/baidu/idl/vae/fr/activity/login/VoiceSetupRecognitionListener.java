/*
 * Drives voice password enrolment in VoiceSetupActivity from speaker recognizer events. When
 * speech ends, a loading dialog is shown; offline, the recognizer is cancelled and a warning is
 * shown instead. Each enrolment result closes the dialog. A success either advances the shared
 * step counter and prompts for the next item, or requests registration after the final stage. A
 * failure shows a warning picked by result code. Verification and other events are ignored, and
 * errors are only logged.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.utils.L;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.speech.speakerrecognition.SpeakerRecognizerListener;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;
import com.baidu.speech.speakerrecognition.recognizer.Result;

class VoiceSetupRecognitionListener implements SpeakerRecognizerListener {
    final VoiceSetupActivity activity;

    VoiceSetupRecognitionListener(VoiceSetupActivity activity) {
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
        // The dialog is closed first, so no branch leaves the loading dialog from onSpeechEnd
        // open.
        activity.dismissLoadingDialog();
        switch (result.code) {
            case 0:
                // step rises on every successful stage, the last one included, and is handed to
                // updateStep; on any non-zero code, step is left unchanged.
                ++activity.step;
                // After the last stage, registration is requested instead of another
                // prompt.
                if (stage == recognizer.getStageCount() - 1) {
                    activity.requestVoiceReg();
                } else {
                    // stage + 2 turns the zero-based index just finished into the one-based number
                    // of the next item, e.g. stage 0 gives 2.
                    VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_right),
                            activity.getString(R.string.sapi_voice_upload_success_msg), activity.getString(
                                    R.string.sapi_voice_pwd_setup_upload_progress_msg_text, stage + 2));
                    // The value passed is already incremented; for example, after stage 0
                    // succeeds, step has risen by one.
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
            // Code 2101 shows the network-failure text, the same one onSpeechEnd uses when
            // offline.
            case 2101:
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_network_fail));
                break;
            default:
                // Any other code is passed as the format argument of the server-error text, so the
                // user sees its number.
                VoiceToastHelper.show(activity, activity.getResources().getDrawable(R.drawable.sapi_icon_warn),
                        activity.getString(R.string.sapi_voice_upload_failure_msg),
                        activity.getString(R.string.sapi_voice_upload_failure_server_error, result.code));
                break;
        }
    }

    @Override
    public void onVerificationResult(SpeakerRecognizer recognizer, boolean success,
            Result result) {

    }

    @Override
    public void onError(SpeakerRecognizer recognizer, Result result) {
        // This is only logged; step and the loading dialog are not touched.
        L.e("onError: " + result.code);
    }
}
