/*
 * Starts voice password login: it identifies the account, asks the server for a voice check, or
 * measures background noise before it moves on. onCreate reads the login state, user type and uid,
 * and initViews shows either the account-entry pane (child 0) or the current-account pane (child
 * 1). The finish button starts noise detection when the user type is 1 and submits the account
 * otherwise. Noise results arrive as message 1001 on a main-looper handler, where status 0 opens
 * VoiceLoginActivity and status 1 shows a noisy-room dialog. Activity results 1001 and 1002 resume
 * submission or open VoiceGuideActivity.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.VoiceCheckCallback;
import com.baidu.sapi2.dto.VoiceCheckDTO;
import com.baidu.sapi2.result.VoiceCheckResult;
import com.baidu.speech.speakerrecognition.recognizer.SpeakerSession;

public class VoiceCheckActivity extends BaseTitleActivity implements Handler.Callback, TextWatcher {

    /**
     * Assigned by startNoiseDetection and stopped in onDestroy if one was created.
     */
    private SpeakerSession noiseDetector;

    private View clearButton;
    private View finishButton;
    private AutoCompleteTextView accountInput;
    /**
     * showProgress and showNoiseProgress both replace this field, so dismissProgress closes only
     * the dialog stored last.
     */
    private NoiseProgressDialog progressDialog;
    /**
     * Set by submitAccount when the user is not logged in.
     */
    VoiceCheckDTO voiceCheckDto;
    String uid;
    Handler handler;

    /**
     * Starts true and is cleared only by onActivityResult for request 1001.
     */
    boolean needAuth = true;
    /**
     * Set from the account manager in onCreate. It chooses between the initial pane in initViews
     * and the branch taken in submitAccount.
     */
    boolean isLoggedIn = false;
    /**
     * Read from EXTRA_USER_TYPE and defaults to 0 when missing. The value 1 skips account entry
     * and goes straight to noise detection.
     */
    private int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sapi_voice_pwd_check);
        // A handler bound to the main looper makes handleMessage run on the UI thread, where it
        // can touch dialogs and start activities.
        handler = new Handler(getMainLooper(), this);
        isLoggedIn = SapiAccountManager.getInstance().isLogin();
        userType = getIntent().getIntExtra("EXTRA_USER_TYPE", 0);
        uid = getIntent().getStringExtra("EXTRA_UID");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running detector and closes the progress dialog so neither outlives the
        // activity.
        if (noiseDetector != null) {
            noiseDetector.stop();
        }
        dismissProgress();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setButtonsVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(R.string.sapi_voice_pwd_check_title_text);
        ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
        accountInput = (AutoCompleteTextView) findViewById(R.id.account);
        accountInput.addTextChangedListener(this);
        clearButton = findViewById(R.id.clear_account);
        clearButton.setOnClickListener(this);
        TextView accountName = (TextView) findViewById(R.id.account_name);
        finishButton = findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
        // For example, when the user is not logged in and the type is 0, the entry pane shows and
        // the finish button stays disabled until afterTextChanged sees text. When the user is
        // logged in or the type is 1, pane 1 shows with the button enabled.
        if (!isLoggedIn && userType != 1) {
            viewSwitcher.setDisplayedChild(0);
            finishButton.setEnabled(false);
            return;
        }
        viewSwitcher.setDisplayedChild(1);
        // Type 1 hides the current-account row, and other types show the session's display name.
        if (userType == 1) {
            findViewById(R.id.layout_current_account).setVisibility(View.GONE);
        } else {
            accountName.setText(SapiAccountManager.getInstance().getSession("displayname"));
        }
        finishButton.setEnabled(true);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                // Message 1001 must carry an Integer status, or the cast throws. Other message
                // codes are ignored.
                handleResult((Integer) message.obj);
                break;
            default:
                break;
        }
        // Returning false also lets the Handler's own handleMessage run, which a plain Handler
        // leaves empty.
        return false;
    }

    private void handleResult(int status) {
        // The progress dialog is closed first for every status, so an unknown status just closes
        // it.
        dismissProgress();
        switch (status) {
            case 0:
                // quiet enough: go on to voice login
                Intent intent = new Intent(this, VoiceLoginActivity.class);
                intent.putExtra("EXTRA_UID", uid);
                startActivity(intent);
                finish();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an external login succeeds, the activity marks itself logged in and resubmits.
        // submitAccount then takes the session branch.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            isLoggedIn = true;
            needAuth = false;
            submitAccount();
        }
        // Expects data to carry EXTRA_AUTH_SID, which is forwarded to the guide screen before this
        // activity finishes.
        if (requestCode == 1002
                && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, VoiceGuideActivity.class);
            intent.putExtra("EXTRA_AUTH_SID", data.getStringExtra("EXTRA_AUTH_SID"));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.clear_account:
                // Clearing the text triggers afterTextChanged, which hides the clear button and
                // disables finish.
                accountInput.setText(null);
                break;
            case R.id.btn_finish:
                if (userType == 1) {
                    startNoiseDetection();
                } else {
                    submitAccount();
                }
                break;
            default:
                break;
        }
    }

    private void submitAccount() {
        if (isLoggedIn) {
            // A logged-in user is checked with the session's bduss value instead of a typed
            // account.
            SapiAccountManager.getInstance().getAccountService().voiceCheck(voiceCheckCallback,SapiAccountManager.getInstance().getSession("bduss"));
        } else {
            voiceCheckDto = new VoiceCheckDTO();
            // A null editor text becomes an empty string, and the account type is always MERGE on
            // this path.
            voiceCheckDto.account = accountInput.getText() != null
                    ? accountInput.getText().toString()
                    : "";
            voiceCheckDto.accountType = VoiceCheckDTO.AccountType.MERGE;
            requestVoiceCheck(voiceCheckDto);
        }
    }

    /**
     * Initialized when the activity is constructed. Both submitAccount branches and
     * requestVoiceCheck share this one callback.
     */
    private VoiceCheckCallback voiceCheckCallback = new VoiceCheckCallbackHandler(this);

    void requestVoiceCheck(VoiceCheckDTO voiceCheckDto) {
        // Sends the given DTO with the shared callback. It is package-private, so other classes in
        // this package can call it.
        SapiAccountManager.getInstance().getAccountService().voiceCheck(voiceCheckCallback, voiceCheckDto);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input hides the clear button and disables finish. Any text shows the button and
        // enables finish again.
        if (s == null || TextUtils.isEmpty(s.toString())) {
            clearButton.setVisibility(View.GONE);
            finishButton.setEnabled(false);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            finishButton.setEnabled(true);
        }
    }

    /**
     * Does nothing while the activity is finishing. The dialog cannot be cancelled, its negative
     * button gets DismissAndFinishListener, and its positive button carries the check result.
     */
    void showVoiceGuideDialog(VoiceCheckResult result) {
        if (!isFinishing()) {
            TipDialog dialog = new TipDialog(this);
            dialog.setCancelable(false);
            dialog.setButtonCount(2);
            dialog.setMessage(getString(R.string.sapi_voice_pwd_check_guide_dialog_msg_text));
            dialog.setNegativeButton(getString(R.string.sapi_voice_pwd_check_guide_dialog_negative_btn_text),
                    new DismissAndFinishListener(this, dialog));
            dialog.setPositiveButton(getString(R.string.sapi_voice_pwd_check_guide_dialog_positive_btn_text),
                    new VoiceCheckResultClickListener(this, dialog, result));
            dialog.show();
        }
    }

    /**
     * Shows the plain progress dialog with no message set, unlike showNoiseProgress.
     */
    final void showProgress() {
        if (!isFinishing()) {
            progressDialog = new NoiseProgressDialog(this);
            progressDialog.show();
        }
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A non-cancelable two-button dialog: the negative button gets UsernameAccountTypeListener and
     * the positive one gets PhoneAccountTypeListener.
     */
    final void showConfirmAccountDialog() {
        if (!isFinishing()) {
            TipDialog dialog = new TipDialog(this);
            dialog.setCancelable(false);
            dialog.setButtonCount(2);
            dialog.setMessage(getString(R.string.sapi_voice_pwd_check_confirm_account_dialog_msg_text));
            dialog.setNegativeButton(
                    getString(R.string.sapi_voice_pwd_check_confirm_account_dialog_negative_btn_text),
                    new UsernameAccountTypeListener(this, dialog));
            dialog.setPositiveButton(
                    getString(R.string.sapi_voice_pwd_check_confirm_account_dialog_positive_btn_text),
                    new PhoneAccountTypeListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Shows the detecting dialog first, then creates a detector that reports to this activity
     * and starts it.
     */
    final void startNoiseDetection() {
        showNoiseProgress();
        noiseDetector = new SpeakerSession();
        noiseDetector.setCallback(new VoiceCheckProgressForwarder(this));
        noiseDetector.start();
    }

    private void showNoiseProgress() {
        if (!isFinishing()) {
            progressDialog = new NoiseProgressDialog(this);
            progressDialog.setMessage(R.string.sapi_voice_pwd_guide_noise_detecting_text);
            progressDialog.show();
        }
    }

    /**
     * A non-cancelable dialog whose negative button uses DismissAndExitListener and whose positive
     * button uses VoiceLoginNavigationListener.
     */
    private void showNoisyDialog() {
        if (!isFinishing()) {
            TipDialog dialog = new TipDialog(this);
            dialog.setCancelable(false);
            dialog.setButtonCount(2);
            dialog.setNegativeButton("其他登录方式", new DismissAndExitListener(this, dialog));
            dialog.setPositiveButton("继续", new VoiceLoginNavigationListener(this, dialog));
            dialog.setMessage(getString(R.string.sapi_voice_pwd_check_detect_noisy_msg_text));
            dialog.show();
        }
    }
}
