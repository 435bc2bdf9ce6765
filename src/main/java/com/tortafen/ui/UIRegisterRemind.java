/*
 * Registration reminder screen where the user enters a code. The confirm button's listener depends
 * on the version type: 0, 1000 or anything else. A code saved earlier is read from a file,
 * decrypted and prefilled, and saveCode writes it back encrypted. verifyAuthNumber accepts a
 * six-character result only after AuthKeyVerifier confirms it, then stores the credentials and
 * marks the licence. Errors and retry limits lead to the retry and out-of-tries dialogs, and a
 * configuration change rebuilds and rebinds the whole screen.
 */
package com.tortafen.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.SimpleResult;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DialogUtil;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.RegistrationPrefs;
import com.tortafen.utility.auther.AuthKeyVerifier;
import com.tortafen.utility.auther.LicenseChecker2;
import com.tortafen.utility.crypto.CodeCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 註冊提醒頁面。
 */
public class UIRegisterRemind extends Activity {
    private final String logTag = "UIRegisterRemind";

    EditText codeInput;
    Button confirmButton;
    Button leaveButton;
    ImageView logoView;
    /**
     * Compared with 20 by isMaxAttemptsReached.
     */
    int failCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_register_remind);
        // Window setup runs after setContentView, and views are bound before loadSavedCode fills
        // codeInput.
        BaseActivity.setupWindow(this);
        bindViews();
        bindListeners();
        loadSavedCode();
    }

    private void loadSavedCode() {
        File codeFile = getCodeFile();
        FileReader reader;
        try {
            String code;
            // A missing file is caught and leaves the input empty. Only the first line is read,
            // and an empty line is not decrypted.
            reader = new FileReader( codeFile );
            BufferedReader buffered = new BufferedReader(reader);
            code = buffered.readLine();
            if ( ApiHelper.isNotEmpty(code) ) {
                code = CodeCipher.decrypt(code);
                codeInput.setText(code);
            }
            buffered.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void bindViews() {
        codeInput = (EditText) findViewById( R.id.editText );
        confirmButton = (Button) findViewById( R.id.btnConfirm );
        leaveButton = (Button) findViewById( R.id.btnLeave );
        logoView = (ImageView) findViewById( R.id.imageView_logo );
    }

    public void bindListeners() {
        bindConfirmListener();
        leaveButton.setOnClickListener( new RegisterRemindDoneClickListener(this) );
        logoView.setOnClickListener(new RegisterRemindSerialClickListener(this));
    }

    private void bindConfirmListener() {
        int c = AppVersionInfo.getVersionType(UIRegisterRemind.this);
        // Example: version type 1000 gets listenerCode1000, 0 gets listenerZero, and any other
        // value gets listenerDefault.
        switch (c) {
            case 0:
                confirmButton.setOnClickListener(listenerZero);
                break;
            case 1000:
                   confirmButton.setOnClickListener(listenerCode1000);
                break;
            default:
                confirmButton.setOnClickListener(listenerDefault);
                break;
        }
    }

    /**
     * Field initializers run at construction, so these listeners exist before onCreate calls
     * bindConfirmListener.
     */
    View.OnClickListener listenerZero = new RegisterRemindAuthClickListener(this);
    
    
    View.OnClickListener listenerCode1000 = new RegisterRemindAmClickListener(this);

    View.OnClickListener listenerDefault = new RegisterRemindVersionClickListener(this);

    final boolean isMaxAttemptsReached() {
        // Becomes true at the twentieth failure and stays true above it.
        return failCount >= 20;
    }

    protected String getInputCode() {
        return codeInput.getEditableText().toString();
    }

    public void clearAuthState() {
        ApiHelper.reset();
    }

    public void showCancelDialog() {
        Dialogs.buildOutOfTryCountDialog(UIRegisterRemind.this,
                new RegisterRemindRetryListener(this)).show();
    }
    
    void showErrorFor(String errorCode) {
        String errorMsg = getErrorMessage(errorCode);
        showErrorDialog(errorMsg);
    }

    public void showRegisterFailed() {
        String errorMsg = getString(R.string.dialog_register_fail);
        showErrorDialog(errorMsg);
    }

    public void showErrorDialog(String errorMsg) {
        Dialogs.buildInputRetryDialog( UIRegisterRemind.this, errorMsg,
                new RegisterRemindExitListener(this),
                new RegisterRemindDismissListener(this) ).show();
    }

    public String getErrorMessage(String errorCode) {
        int errorCodeNumber = -99;
        try {
            errorCodeNumber = Integer.parseInt(errorCode);
        } catch ( NumberFormatException e ) {
            e.printStackTrace();
        }
        String errorMsg = getString( R.string.auth_error_code_0 ) + "(" + errorCodeNumber + ")";
        errorMsg = (errorCodeNumber == 10)
                ? getString( R.string.auth_error_code_10 ) : errorMsg;
        return errorMsg;
    }

    public void goToDeclare() {
        // Unlike openDeclare, this also marks the app as licensed before opening the declaration
        // screen.
        LicenseChecker2.setLicensed(true);

        Intent declareIntent = UIDeclareActivity.createIntent(UIRegisterRemind.this);
        startActivity(declareIntent);
    }

    final void saveCode(String code) {
        File codeFile = getCodeFile();
        if ( !codeFile.exists() ) {
            try {
                codeFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fos;
        try {
            // The file is overwritten with one encrypted line, which matches loadSavedCode reading
            // only the first line.
            fos = new FileOutputStream( codeFile );
            PrintWriter pw = new PrintWriter(fos);
            pw.write( CodeCipher.encrypt(code) );
            pw.flush();
            pw.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File getCodeFile() {
        String path = DataDirectoryHelper2.getRegisterPath(this);
        return new File(path);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is inflated again, so every view reference and listener must be rebound. The
        // new input starts empty and only the saved code is filled back in.
        setContentView(R.layout.info_register_remind);
        bindViews();
        bindListeners();
        loadSavedCode();
    }

    boolean verifyAuthNumber(final String SERIAL_NUMBER,
                             final String IMEI,
                             SimpleResult simpleResult,
                             final String SERIAL_NUMBER_6_BYTES) {
        boolean isValidResult = false;

        // The result must be non-null and exactly 6 characters long. Otherwise verification and
        // the failure upload are both skipped, and false is returned.
        final boolean validResult = simpleResult.getResult() != null && simpleResult.getResult().length() == 6;
        if (validResult) {
            isValidResult = AuthKeyVerifier.verifyAuthKey( SERIAL_NUMBER, SERIAL_NUMBER_6_BYTES, simpleResult.getResult() );

            if (!isValidResult) {
                // A well-formed but wrong key is reported through uploadRegisterFail before the
                // method returns false.
                DialogUtil.uploadRegisterFail(this, false, SERIAL_NUMBER, IMEI, simpleResult.getResult(), SERIAL_NUMBER_6_BYTES);
            }
        }

        DebugLog.log("RegisterDataN5", "checkDeviceActiveState()\n" +
                "use imei:" + SERIAL_NUMBER + "\n" +
                "serialNumber:" + IMEI + "\n" +
                "VerifyNumber:" + simpleResult.getResult() + "\n" +
                "authNumber6:" + SERIAL_NUMBER_6_BYTES + "\n" +
                "isValidResult(): " + isValidResult);

        if ( isValidResult ) {
            // Credentials are saved only after a successful verification.
            saveRegistration( IMEI, SERIAL_NUMBER, SERIAL_NUMBER_6_BYTES, simpleResult.getResult() );
        }

        return isValidResult;
    }

    void saveRegistration(String serialNumber, String imei, String authNumber, String verifyNo) {
        // The code file is written only once the failure count has reached 20.
        if( isMaxAttemptsReached() ){
            saveCode(serialNumber);
        }

        // Both preference stores are written before the licensed flag is set.
        RegistrationPrefs.setImeiAuthVerify(this, imei, authNumber, verifyNo);
        RegistrationPrefs.setWsCredentials(this, imei, verifyNo, authNumber);
        LicenseChecker2.setLicensed(true);

        DebugLog.log("RegisterDataN5", "saveRegisterData()\n" +
                "imei: " + imei + "\n" +
                "strAuthNum6: " + authNumber + "\n" +
                "serialNumber: " + serialNumber + "\n" +
                "strVerifyNumber: " + verifyNo);
    }

    public void openDeclare () {
        Intent declareIntent = UIDeclareActivity.createIntent(UIRegisterRemind.this);
        startActivity(declareIntent);
    }
}
