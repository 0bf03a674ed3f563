/*
 * Voice password enrolment. The user records the text of each stage in turn by holding the record
 * button, releasing to submit or sliding up to cancel. step is the current stage index,
 * package-visible and set to 0 by resetStep, and updateStep shows that stage's text and progress
 * image. requestVoiceReg sends the recognizer token to the account service with the bduss session
 * value, the auth sid and whether the action type is non-zero. Leaving by the left button or the
 * back key asks for confirmation once a stage is done.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;
import com.baidu.speech.speakerrecognition.SpeakerRecognizerListener;

public class VoiceSetupActivity extends BaseTitleActivity implements View.OnTouchListener {

    private float                            startY          = 0;
    private SpeakerRecognizer speakerRecognizer;

    private ImageView                        progressIndicator;
    private View                             upTip;
    private View                             moveTip;
    private TextView                         signUpText;
    private TextView                         recordingText;
    /**
     * Read from EXTRA_ACTION_TYPE with a default of 0. Values 0 and 1 decide how the recognizer
     * user is set, and any non-zero value is sent as true to voiceReg.
     */
    private int                              actionType;
    private boolean                          pressed         = false;
    /**
     * Set when a press slides far enough up, so ACTION_UP cancels instead of stops; reset after
     * every release.
     */
    private boolean                          slideCancel     = false;
    /**
     * Holds only the latest dialog, since each show method replaces the reference.
     */
    private NoiseProgressDialog              loadingDialog;
    /**
     * From EXTRA_AUTH_SID and passed to voiceReg as is; it is null if the extra is missing.
     */
    private String                           authSid;
    private SpeakerRecognizerListener recognizerListener = new VoiceSetupRecognitionListener(
                                                                           this);

    /**
     * Current enrolment stage, starting at 0. It is passed to startEnrolment and getStageText and
     * used in the quit dialog's counts.
     */
    int step = 0;

    /**
     * Shown only while not finishing and cannot be cancelled. Each button's handling goes to a
     * listener given this activity and the dialog.
     */
    void showRegFailDialog(final String message) {
        if (!isFinishing()) {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setCancelable(false);
            tipDialog.setMessage(message);
            tipDialog.setButtonCount(2);
            tipDialog.setNegativeButton(getString(R.string.sapi_voice_pwd_setup_reg_failure_dialog_negative_btn_text),
                    new VoiceSetupRetryListener(this, tipDialog));
            tipDialog.setPositiveButton(getString(R.string.sapi_voice_pwd_setup_reg_failure_dialog_positive_btn_text),
                    new VoiceSetupNextListener(this, tipDialog));
            tipDialog.show();
        }
    }

    /**
     * Shows a stage's text, split by a space in the middle when its length is even, so 10
     * characters become 5, a space, then 5. It sets the progress image for stages 0 to 2, and any
     * other stage keeps the current image.
     */
    final void updateStep(final int stage) {
        String currentVerifyText = speakerRecognizer.getStageText(stage);

        if (!TextUtils.isEmpty(currentVerifyText) && currentVerifyText.length() % 2 == 0) {
            currentVerifyText =
                    currentVerifyText.substring(0, currentVerifyText.length() / 2) + " " +
                            currentVerifyText.substring(currentVerifyText.length() / 2,
                                    currentVerifyText.length());
        }

        signUpText.setText(currentVerifyText);

        switch (stage) {
            case 0:
                progressIndicator.setImageResource(R.drawable.sapi_icon_progress_indicator_step1);
                break;
            case 1:
                progressIndicator.setImageResource(R.drawable.sapi_icon_progress_indicator_step2);
                break;
            case 2:
                progressIndicator.setImageResource(R.drawable.sapi_icon_progress_indicator_step3);
                break;
            default:
                break;
        }
    }

    /**
     * Starts over at stage 0: the recognizer is reset and a new session begun before the first
     * stage text is shown.
     */
    final void resetStep() {
        step = 0;
        speakerRecognizer.reset();
        speakerRecognizer.newSession();
        updateStep(step);
    }

    /**
     * The last argument is true for any action type other than 0, for example 1; the bduss value
     * is read from the session at call time.
     */
    final void requestVoiceReg() {
        SapiAccountManager.getInstance().getAccountService().voiceReg(
                new VoiceSetupRegCallback(this),
                speakerRecognizer.getToken(),
                SapiAccountManager.getInstance().getSession("bduss"),
                authSid,
                actionType != 0);
    }

    /**
     * Skipped while finishing and not cancelable; it replaces the loadingDialog reference.
     */
    final void showLoadingDialog() {
        if (!isFinishing()) {
            loadingDialog = new NoiseProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(R.string.sapi_voice_pwd_setup_loading_dialog_msg_text));
            loadingDialog.show();
        }
    }

    /**
     * Same as showLoadingDialog, but with the registration message.
     */
    final void showRegLoadingDialog() {
        if (!isFinishing()) {
            loadingDialog = new NoiseProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(R.string.sapi_voice_pwd_setup_reg_loading_msg_text));
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever created or it is already hidden.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * When no stage is done (step 0), the screen closes at once. Otherwise a confirm dialog is
     * shown. Its message resource takes two integer arguments: step, then getStageCount() - step.
     */
    private void confirmQuit() {
        // For example, with getStageCount() 3 and step 1 the message gets 1 and 2. A finishing
        // activity also takes the else branch, which calls finish again.
        if (!isFinishing() && step > 0) {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setCancelable(false);
            // The arguments are filled in this order: step first, then getStageCount() minus step.
            tipDialog.setMessage(getString(R.string.sapi_voice_pwd_setup_quit_confirm_dialog_msg_text,
                    step, speakerRecognizer.getStageCount() - step));
            tipDialog.setNegativeButton(getString(
                            R.string.sapi_voice_pwd_setup_quit_confirm_dialog_negative_btn_text),
                    new VoiceSetupExitListener(this, tipDialog));
            tipDialog.setPositiveButton(getString(
                    R.string.sapi_voice_pwd_setup_quit_confirm_dialog_positive_btn_text),
                    new VoiceSetupDismissListener(this, tipDialog));
            tipDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        // The first-stage image is set here and then set again when resetStep calls updateStep(0).
        super.initViews();

        setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(R.string.sapi_voice_pwd_setup_title_text);

        progressIndicator = (ImageView) findViewById(R.id.progress_indicator);
        progressIndicator.setImageResource(R.drawable.sapi_icon_progress_indicator_step1);

        signUpText = (TextView) findViewById(R.id.sign_up_text);
        findViewById(R.id.btn_recording).setOnTouchListener(this);
        recordingText = (TextView) findViewById(R.id.btn_recording_text);
        upTip = findViewById(R.id.layout_recording_btn_up_tip);
        upTip.setVisibility(View.GONE);
        moveTip = findViewById(R.id.layout_recording_btn_move_tip);
        moveTip.setVisibility(View.GONE);
    }

    /**
     * The left title button takes the same path as the back key, through confirmQuit.
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        confirmQuit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_voice_pwd_setup);

        /* get params from calling intent */
        actionType = getIntent().getIntExtra("EXTRA_ACTION_TYPE", 0);
        authSid = getIntent().getStringExtra("EXTRA_AUTH_SID");
        String uid = getIntent().getStringExtra("EXTRA_CUID");

        /* setup recognizer */
        speakerRecognizer = SpeakerRecognizer.getInstance(getApplicationContext(), recognizerListener);
        speakerRecognizer.setProduct("2048");

        // Type 0 requires a logged-in session and takes the id from the session. Type 1 requires a
        // non-empty EXTRA_CUID. Any other type skips both setUser calls. Without them the screen
        // closes before setup.
        if (actionType == 0) {
            if (!SapiAccountManager.getInstance().isLogin()) {
                finish();
                return;
            }
            speakerRecognizer.setUser(SapiAccountManager.getInstance().getSession("uid"));
        }
        if (actionType == 1) {
            if (TextUtils.isEmpty(uid)) {
                finish();
                return;
            }
            speakerRecognizer.setUser(uid);
        }

        // Reached only when the user check passed or the type is neither 0 nor 1. The views must
        // exist before resetStep writes the stage text.
        initViews();
        resetStep();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs even when onCreate closed the screen early, since onDestroy still follows finish.
        SpeakerRecognizer.release();

        dismissLoadingDialog();
    }

    /**
     * Back always goes through confirmQuit and is reported as handled, so the default back
     * handling does not also close the screen. Other keys keep the default handling.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                confirmQuit();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(final View view, final MotionEvent event) {
        if (view.getId() == R.id.btn_recording) {
            switch (event.getAction()) {
                // Pressing starts enrolment for the current step right away.
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    startY = event.getY();
                    recordingText.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.sapi_btn_recording_icon_pressed),
                            null,
                            null,
                            null);
                    recordingText
                            .setText(R.string.sapi_voice_pwd_setup_btn_recording_pressed_text);
                    moveTip.setVisibility(View.VISIBLE);
                    upTip.setVisibility(View.GONE);
                    speakerRecognizer.startEnrolment(step);
                    break;

                // A slide counts as a cancel once the finger is more than 100 px above where it
                // went down. From Y 400 to 290 gives -110, which cancels, while 400 to 310 gives
                // -90, which does not. pressed then goes false, so this happens at most once per
                // press.
                case MotionEvent.ACTION_MOVE:
                    if (pressed) {
                        if (event.getY() - startY < -100) {
                            moveTip.setVisibility(View.GONE);
                            upTip.setVisibility(View.VISIBLE);
                            pressed = false;
                            slideCancel = true;
                        }
                    }
                    break;

                // Release restores the button, then cancels or stops the recording depending on
                // slideCancel, and clears the flag for the next press.
                case MotionEvent.ACTION_UP:
                    moveTip.setVisibility(View.GONE);
                    upTip.setVisibility(View.GONE);
                    recordingText.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.sapi_btn_recording_icon_normal),
                            null,
                            null,
                            null);
                    recordingText.setText(R.string.sapi_voice_pwd_setup_btn_recording_text);
                    if (slideCancel) {
                        speakerRecognizer.cancel();
                    } else {
                        speakerRecognizer.stop();
                    }
                    slideCancel = false;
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
