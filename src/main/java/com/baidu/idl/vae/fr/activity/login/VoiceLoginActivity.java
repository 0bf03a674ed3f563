/*
 * Voice password login. The user holds the record button while reading a verify text from the
 * speaker recognizer; releasing ends the recording, and sliding up first cancels it. The activity
 * keeps the touch state in startY, pressed and cancelPending, holds the current loading dialog and
 * exposes package-level methods for helper objects that are given this activity. onCreate reads
 * EXTRA_UID, configures the shared recognizer for that user, builds the views and shows a first
 * verify text; onDestroy releases the recognizer and dismisses the dialog.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;
import com.baidu.speech.speakerrecognition.SpeakerRecognizerListener;

public class VoiceLoginActivity extends BaseTitleActivity implements View.OnTouchListener {

    /**
     * Y of the finger at ACTION_DOWN, in the button's own coordinates; the slide-up distance is
     * measured from it.
     */
    private float                            startY             = 0;
    private SpeakerRecognizer speakerRecognizer;
    private View                             upTip;
    private View                             moveTip;
    private TextView                         verifyText;
    private TextView                         recordingText;
    /**
     * True while the current press can still turn into a cancel; set on ACTION_DOWN and cleared by
     * the slide.
     */
    private boolean                          pressed            = false;
    /**
     * Tells ACTION_UP to cancel instead of stop; reset to false after every release.
     */
    private boolean                          cancelPending      = false;
    private String                           uid;
    /**
     * Holds only the latest dialog, since each show method replaces the reference;
     * dismissLoadingDialog reaches only that one.
     */
    private NoiseProgressDialog              loadingDialog;
    /**
     * Created with this activity at field init and handed to the recognizer in onCreate.
     */
    private SpeakerRecognizerListener recognizerListener =
            new VoiceLoginRecognitionListener(this);

    int attemptCount = 0;

    /**
     * Skipped once the activity is finishing, so no dialog goes onto a window that is closing;
     * setCancelable(false) keeps back from dismissing it.
     */
    final void showLoadingDialog() {
        if (!isFinishing()) {
            loadingDialog = new NoiseProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(R.string.sapi_voice_pwd_login_loading_dialog_msg_text));
            loadingDialog.show();
        }
    }

    /**
     * Same as showLoadingDialog but with the login message, passed as a resource id instead of a
     * resolved string.
     */
    final void showLoginLoadingDialog() {
        if (!isFinishing()) {
            loadingDialog = new NoiseProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(R.string.sapi_voice_pwd_login_login_loading_msg_text);
            loadingDialog.show();
        }
    }

    /**
     * Dismisses once a dialog has been created, also while the activity finishes.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Starts a fresh recognizer session and shows its verify text, split by a space when the
     * length is even. For example, an 8-character text becomes 4 characters, a space, then 4; a
     * 7-character or empty text is shown as is.
     */
    private void updateVerifyText() {
        // The session is renewed before the text is read, so each call shows the text of a new
        // session.
        speakerRecognizer.reset();
        speakerRecognizer.newSession();

        String currentVerifyText = speakerRecognizer.getVerifyText();

        if (!TextUtils.isEmpty(currentVerifyText) && currentVerifyText.length() % 2 == 0) {
            currentVerifyText =
                    currentVerifyText.substring(0, currentVerifyText.length() / 2) + " " +
                            currentVerifyText.substring(currentVerifyText.length() / 2,
                                    currentVerifyText.length());
        }

        verifyText.setText(currentVerifyText);
    }

    /**
     * Sends the recognizer's token and the uid to the account service; the outcome goes to a
     * VoiceLoginCallbackHandler that is given this activity.
     */
    final void startVoiceLogin() {
        SapiAccountManager.getInstance().getAccountService()
                .voiceLogin(new VoiceLoginCallbackHandler(this), speakerRecognizer.getToken(), uid);
    }

    /**
     * The dialog has two buttons and cannot be cancelled. Its labels offer to keep trying or to
     * use another login method, and each button's handling goes to a listener given this activity
     * and the dialog.
     */
    final void showLoginFailDialog() {
        if (!isFinishing()) {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setCancelable(false);
            tipDialog.setButtonCount(2);
            tipDialog.setNegativeButton("继续尝试", new VoiceLoginDismissListener(this, tipDialog));
            tipDialog.setPositiveButton("其他登录方式", new VoiceLoginConfirmListener(this, tipDialog));
            tipDialog.setMessage("登录失败\n可能由于环境噪音过大或者网络不稳定");
            tipDialog.show();
        }
    }

    @Override
    protected void initViews() {
        // Both tips start hidden, and only onTouch shows them. The touch listener goes on
        // btn_recording, which is the id onTouch checks.
        super.initViews();

        setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(R.string.sapi_voice_pwd_login_title_text);

        verifyText = (TextView) findViewById(R.id.verify_text);
        findViewById(R.id.btn_recording).setOnTouchListener(this);
        recordingText = (TextView) findViewById(R.id.btn_recording_text);
        upTip = findViewById(R.id.layout_recording_btn_up_tip);
        upTip.setVisibility(View.GONE);
        moveTip = findViewById(R.id.layout_recording_btn_move_tip);
        moveTip.setVisibility(View.GONE);
    }

    /**
     * The left button closes the screen at once, with no confirmation.
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_voice_pwd_login);

        /* get params from calling intent */
        uid = getIntent().getStringExtra("EXTRA_UID");
        if (TextUtils.isEmpty(uid)) {
            finish();
        }

        /* setup recognizer */
        speakerRecognizer = SpeakerRecognizer.getInstance(getApplicationContext(), recognizerListener);
        // The product and user are set before updateVerifyText opens the first session.
        speakerRecognizer.setProduct("2048");
        speakerRecognizer.setUser(uid);

        initViews();

        updateVerifyText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shared recognizer is freed first, then any loading dialog is dismissed so it does
        // not outlive the window.
        SpeakerRecognizer.release();

        dismissLoadingDialog();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(final View view, final MotionEvent event) {
        if (view.getId() == R.id.btn_recording) {
            switch (event.getAction()) {
                // A press swaps the button icon and text, shows the slide tip and starts
                // verification recording at once.
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    startY = event.getY();
                    recordingText.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.sapi_btn_recording_icon_pressed),
                            null, null,
                            null);
                    recordingText
                            .setText(R.string.sapi_voice_pwd_setup_btn_recording_pressed_text);
                    moveTip.setVisibility(View.VISIBLE);
                    upTip.setVisibility(View.GONE);
                    speakerRecognizer.startVerification();
                    break;

                // Only one cancel per press: pressed is cleared once the finger has moved more
                // than 100 px up. For example, a press at Y=500 that moves to Y=390 gives -110,
                // which cancels.
                case MotionEvent.ACTION_MOVE:
                    if (pressed) {
                        if (event.getY() - startY < -100) {
                            moveTip.setVisibility(View.GONE);
                            upTip.setVisibility(View.VISIBLE);
                            pressed = false;
                            cancelPending = true;
                        }
                    }
                    break;

                // On release, the button's icon and text are restored and both tips are hidden.
                // The recording is cancelled if the slide flagged it and stopped otherwise, then
                // the flag is cleared for the next press.
                case MotionEvent.ACTION_UP:
                    moveTip.setVisibility(View.GONE);
                    upTip.setVisibility(View.GONE);
                    recordingText.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.sapi_btn_recording_icon_normal),
                            null, null, null);
                    recordingText.setText(R.string.sapi_voice_pwd_setup_btn_recording_text);
                    if (cancelPending) {
                        speakerRecognizer.cancel();
                    } else {
                        speakerRecognizer.stop();
                    }
                    cancelPending = false;
                    break;

                default:
                    break;
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
