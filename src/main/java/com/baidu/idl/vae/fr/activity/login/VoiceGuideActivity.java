/*
 * Introduces voice password setup for the current session account, checks background noise, and
 * then starts VoiceSetupActivity for a result. The license checkbox listener receives the setup
 * button. Each setup tap starts a new SpeakerSession whose forwarder receives this activity, and
 * its result comes back as message 1001 on a main-looper handler. Status 0 launches setup with the
 * auth sid, action type and CUID, and status 1 shows a one-button dialog. Any RESULT_OK coming
 * back is passed up with setResult before the activity finishes.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.speech.speakerrecognition.recognizer.SpeakerSession;

public class VoiceGuideActivity extends BaseTitleActivity implements Handler.Callback {

    /**
     * Read once in onCreate and may be null, in which case the account name is left unset.
     */
    private SapiAccount account;
    private String authSid;
    private NoiseProgressDialog progressDialog;

    private SpeakerSession noiseDetector;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_voice_pwd_guide);
        account = SapiAccountManager.getInstance().getSession();
        handler = new Handler(getMainLooper(), this);
        authSid = getIntent().getStringExtra("EXTRA_AUTH_SID");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noiseDetector != null) {
            noiseDetector.stop();
        }
        dismissProgress();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // rightButton comes from the base class. Its text is set here, and the next line makes it
        // visible.
        rightButton.setText(R.string.sapi_voice_pwd_guide_right_title_btn_text);
        setButtonsVisibility(View.VISIBLE, View.VISIBLE);
        setTitleText(R.string.sapi_voice_pwd_guide_title_text);
        View layoutCurrentAccount = findViewById(R.id.layout_current_account);
        // Action type 1 hides the current-account row. The same extra is forwarded to
        // VoiceSetupActivity in handleResult.
        if (getIntent().getIntExtra("EXTRA_ACTION_TYPE", 0) == 1) {
            layoutCurrentAccount.setVisibility(View.GONE);
        } else {
            TextView accountName = (TextView) findViewById(R.id.account);
            if (account != null) {
                accountName.setText(account.displayname);
            }
        }
        View setupButton = findViewById(R.id.btn_setup);
        setupButton.setOnClickListener(this);
        CheckBox licenseCheckBox = (CheckBox) findViewById(R.id.license_checkbox);
        // ToggleEnabledListener receives the setup button together with this activity.
        licenseCheckBox.setOnCheckedChangeListener(new ToggleEnabledListener(this, setupButton));
        findViewById(R.id.btn_license).setOnClickListener(this);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Every tap shows the detecting dialog and creates and starts a new detector.
            case R.id.btn_setup:
                showNoiseProgress();
                noiseDetector = new SpeakerSession();
                noiseDetector.setCallback(new VoiceGuideProgressForwarder(this));
                noiseDetector.start();
                break;
            case R.id.btn_license:
                startActivity(new Intent(this, VoiceLicenseActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                // The message object must be an Integer status, or the cast throws.
                handleResult((Integer) message.obj);
                break;
            default:
                break;
        }
        return false;
    }

    private void handleResult(int status) {
        // The detecting dialog closes before any status is handled, so an unknown status only
        // closes it.
        dismissProgress();
        switch (status) {
            case 0:
                // quiet enough: go on to voice setup
                Intent intent = new Intent(this, VoiceSetupActivity.class);
                intent.putExtra("EXTRA_AUTH_SID", authSid);
                // Missing extras are forwarded as 0 for the action type and null for the CUID.
                intent.putExtra("EXTRA_ACTION_TYPE", getIntent().getIntExtra("EXTRA_ACTION_TYPE", 0));
                intent.putExtra("EXTRA_CUID", getIntent().getStringExtra("EXTRA_CUID"));
                // The request code 0 is never checked, because onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 0);
                break;
            case 1:
                // too noisy
                showNoisyDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The right title button opens the paged voice password introduction.
        startActivity(new Intent(this, VoiceIntroActivity.class));
    }

    private void showNoiseProgress() {
        if (!isFinishing()) {
            progressDialog = new NoiseProgressDialog(this);
            progressDialog.setMessage(R.string.sapi_voice_pwd_guide_noise_detecting_text);
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showNoisyDialog() {
        if (!isFinishing()) {
            TipDialog dialog = new TipDialog(this);
            dialog.setCancelable(false);
            dialog.setButtonCount(1);
            // The single confirm button gets VoiceGuideDismissListener, and the dialog cannot be
            // cancelled.
            dialog.setSingleButton(getString(R.string.sapi_voice_pwd_guide_dialog_btn_confirm), new VoiceGuideDismissListener(this, dialog));
            dialog.setMessage(getString(R.string.sapi_voice_pwd_guide_detect_noisy_msg_text));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only VoiceSetupActivity is started for a result here, so a RESULT_OK from it closes this
        // screen and reports success to the caller.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
