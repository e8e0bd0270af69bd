/*
 * Builds a registration screen entirely in code: an email field with a clear icon, a password
 * field, a confirmation field and a register button, all laid out in nested RelativeLayouts sized
 * through ScaleUtils. A tap on register checks the email and password format, then that both
 * passwords match, then that the network is up; only then does it hide the keyboard and send the
 * request through the shared ServerManager behind a cancelable waiting dialog. The Handler given
 * to ServerManager in onResume handles the register response. On success it stores the login
 * fields in LoginManager and the "SettingFile" preferences, sets the user path, opens the note
 * list and finishes. Cancelling the dialog cancels the request and raises a flag so that a late
 * response is dropped.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.arcsoft.arcnote.server.data.RegisterParam;
import com.arcsoft.arcnote.server.data.RegisterRes;
import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.arcnote.utils.ToastUtils;
import com.facebook.Settings;
import com.flurry.android.FlurryAgent;

public class RegisterPageForHZ extends Activity {

    /**
     * Id of the managed waiting dialog; showDialog, dismissDialog and removeDialog all pass it,
     * and onCreateDialog matches on it to build the ProgressDialog.
     */
    private static final int DLG_WAITING = 1;

    private static final String tag = "RegisterPageForHZ";

    /**
     * View ids used as anchors for RelativeLayout BELOW rules; a view's id must be set before
     * another view's rule can point at it.
     */
    private static final int ID_TITLEBAR = 1;
    private static final int ID_SIGNCONTENT_LAYOUT = 2;
    private static final int ID_REGISTER_EMAIL_LAYOUT = 3;
    private static final int ID_REGISTER_PASSWORD = 4;
    private static final int ID_REGISTER_PASSWORD_PERMIT = 5;
    private static final int ID_REGISTER_BTN = 6;
    private static final int ID_LINE_A = 7;
    private static final int ID_LINE_B = 8;

    private RelativeLayout main = null;

    private ServerManager mServerMgr = null;
    private Handler mHandler = null;

    private ToastUtils mToast = null;

    private EditText mEmailEditText = null;
    private EditText mPasswordEditText = null;
    private EditText mPasswordPermitEditText = null;
    
    private ImageView mImgClearText = null;

    /**
     * Trimmed email taken when the request is sent; the success path stores this value rather than
     * rereading the field, so edits made while waiting don't change what is saved.
     */
    private String mjsEmail = null;

    /**
     * Id returned by requestRegisterAccount and later passed to cancelRequest; -1 means no request
     * is tracked.
     */
    private int mRequestID = -1;

    /**
     * Set when the waiting dialog is cancelled and cleared at the start of each request; while it
     * is true the handler ignores register responses.
     */
    private boolean mbCancel = false;

    private static int ID_LINE_RIGHT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the no-title feature are applied before setContentView, since Android
        // requires window features to be requested before content is set.
        setTheme(android.R.style.Theme_DeviceDefault);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
     
        initHandler();
        initToast();

        // If no ServerManager is available the activity finishes without building any views;
        // onResume then skips setHandler because mServerMgr stays null.
        mServerMgr = ServerManager.getInstance();
        if (null == mServerMgr) {
            finish();
        } else {
            main = new RelativeLayout(this);
            main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
            setContentView(main);

            // Called before any ScaleUtils.scale, scaleX or scaleY call below.
            ScaleUtils.scaleInit(this, 800, 480, 240);

            // When the mount check fails the activity finishes right after setting the empty
            // background layout, so no form is built.
            if (!UTILS.checkMountedState()) {
                finish();
                return;
            }

            //---------- Title Bar ----------
            RelativeLayout titleBar = new RelativeLayout(this);
            titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
            titleBar.setId(ID_TITLEBAR);
            LayoutParams titleParams = new LayoutParams(LayoutParams.FILL_PARENT, ScaleUtils.scale(72));
            main.addView(titleBar, titleParams);

            TextView title = new TextView(this);
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(25);
            title.setText(R.string.register);
            LayoutParams titleTxtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleTxtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleBar.addView(title, titleTxtParams);

            ImageView back = new ImageView(this);
            back.setImageResource(com.arcsoft.arcnotezh.R.drawable.back_btn);
            back.setPadding(ScaleUtils.scale(15), ScaleUtils.scale(9), ScaleUtils.scale(30), ScaleUtils.scale(9));
            android.widget.RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ScaleUtils.scale(99),
                    ScaleUtils.scale(72));
            backParams.addRule(RelativeLayout.CENTER_VERTICAL);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleBar.addView(back, backParams);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            //---------- Sign Content ----------
            RelativeLayout contentParent = new RelativeLayout(this);
            contentParent.setBackgroundResource(R.drawable.e_signin_bg);
            // Literal id 12 is what signAreaParams later reads through getId() to place the button
            // area below this card.
            contentParent.setId(12);

            // The card, each input row and the button all use the same scaleY(437) width, and the
            // dividers use 427 and are centred, so each divider is inset by 5 scaled units on both
            // sides, (437 - 427) / 2.
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            contentParams.addRule(RelativeLayout.BELOW, ID_TITLEBAR);
            contentParams.topMargin = ScaleUtils.scaleX(15);
            contentParams.leftMargin = ScaleUtils.scaleY(15);
            contentParams.rightMargin = ScaleUtils.scaleY(15);
            main.addView(contentParent, contentParams);

            //---------- Email Register Area ----------
            LinearLayout linearemail = new LinearLayout(this);
            linearemail.setId(ID_REGISTER_EMAIL_LAYOUT);
            linearemail.setOrientation(LinearLayout.HORIZONTAL);
            linearemail.setGravity(Gravity.LEFT);

            mEmailEditText = new EditText(this);
            mEmailEditText.setBackgroundColor(Color.TRANSPARENT);
            mEmailEditText.setHint(R.string.register_email_name);
            mEmailEditText.setHintTextColor(Color.rgb(141, 141,141));
            mEmailEditText.setSingleLine(true);
            mEmailEditText.setTextColor(Color.BLACK);
            mEmailEditText.setGravity(Gravity.CENTER_VERTICAL);
            // Shows the clear icon only while the trimmed email is non-empty; typing just spaces
            // leaves it hidden, because "   " trims to "".
            mEmailEditText.addTextChangedListener(new TextWatcher() {
    			
    			@Override
    			public void onTextChanged(CharSequence s, int start, int before, int count) {
    				if(mEmailEditText.getText().toString().trim().equals("")){
    					mImgClearText.setVisibility(View.INVISIBLE);
    				} else {
						mImgClearText.setVisibility(View.VISIBLE);
					}
    			}
    			
    			@Override
    			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    			}
    			
    			@Override
    			public void afterTextChanged(Editable s) {
    			}
    		});
            // A weight of 1 lets the email field take all the width left over after the 23-unit
            // icon and its 10 + 10 margins.
            LinearLayout.LayoutParams emailWeightParams = new LinearLayout.LayoutParams(     
            		LinearLayout.LayoutParams.FILL_PARENT,
            		LinearLayout.LayoutParams.WRAP_CONTENT);
            emailWeightParams.weight = 1;
            linearemail.addView(mEmailEditText, emailWeightParams);
            
            mImgClearText = new ImageView(this);
            mImgClearText.setImageResource(R.drawable.e_delete_input);
            LinearLayout.LayoutParams emailbuttonParams = new LinearLayout.LayoutParams(
            		ScaleUtils.scale(23), 
            		ScaleUtils.scale(23));
            emailbuttonParams.leftMargin = ScaleUtils.scale(10);
            emailbuttonParams.rightMargin = ScaleUtils.scale(10);
            emailbuttonParams.gravity = Gravity.CENTER_VERTICAL;
            linearemail.addView(mImgClearText, emailbuttonParams);
            // Clearing the text would also fire onTextChanged, but the icon is hidden here as well
            // so it disappears at once.
            mImgClearText.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(mEmailEditText != null){
    					mEmailEditText.setText("");
    					mImgClearText.setVisibility(View.INVISIBLE);
    				}
    			}
    		});
            
            // The icon starts hidden because the field starts empty and onTextChanged has not run
            // yet.
            mImgClearText.setVisibility(View.INVISIBLE);
            
            LayoutParams emailLayoutParams = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            emailLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            contentParent.addView(linearemail, emailLayoutParams);

            ImageView siginLine1 = new ImageView(this);
            siginLine1.setBackgroundResource(R.drawable.e_siginin_line1);

            siginLine1.setId(ID_LINE_A);
            LayoutParams line1LayoutParams = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(427),
                    ScaleUtils.scaleX(1));
            line1LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The rows stack through chained BELOW rules: email row, line A, password, line B,
            // confirmation. Changing one of these ids without changing the rule that points at it
            // breaks the stacking.
            line1LayoutParams.addRule(RelativeLayout.BELOW, ID_REGISTER_EMAIL_LAYOUT);
            contentParent.addView(siginLine1, line1LayoutParams);

            //---------- Password Input Area ----------
            mPasswordEditText = new EditText(this);
            mPasswordEditText.setBackgroundColor(Color.TRANSPARENT);
            mPasswordEditText.setHint(R.string.register_password);
            mPasswordEditText.setHintTextColor(Color.rgb(141, 141,141));
            mPasswordEditText.setSingleLine(true);
            mPasswordEditText.setTextColor(Color.BLACK);
            mPasswordEditText.setGravity(Gravity.CENTER_VERTICAL);
            mPasswordEditText.setId(ID_REGISTER_PASSWORD);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // LengthFilter(20) caps both password fields at 20 characters, so longer input is cut
            // off before validation ever sees it.
            mPasswordEditText.setFilters(new InputFilter[] {new LengthFilter(20)});

            LayoutParams passWordParams = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            passWordParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            passWordParams.addRule(RelativeLayout.BELOW, ID_LINE_A);
            contentParent.addView(mPasswordEditText, passWordParams);

            ImageView siginLine2 = new ImageView(this);
            siginLine2.setBackgroundResource(R.drawable.e_siginin_line1);
            siginLine2.setId(ID_LINE_B);
            LayoutParams line2LayoutParams = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(427),
                    ScaleUtils.scaleX(1));
            line2LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            line2LayoutParams.addRule(RelativeLayout.BELOW, ID_REGISTER_PASSWORD);
            contentParent.addView(siginLine2, line2LayoutParams);

            //---------- Password Permit Input Area ----------
            mPasswordPermitEditText = new EditText(this);
            mPasswordPermitEditText.setBackgroundColor(Color.TRANSPARENT);
            mPasswordPermitEditText.setHint(R.string.register_password_permit);
            mPasswordPermitEditText.setHintTextColor(Color.rgb(141, 141,141));
            mPasswordPermitEditText.setSingleLine(true);
            mPasswordPermitEditText.setTextColor(Color.BLACK);
            mPasswordPermitEditText.setId(ID_REGISTER_PASSWORD_PERMIT);
            mPasswordPermitEditText.setGravity(Gravity.CENTER_VERTICAL);
            mPasswordPermitEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPasswordPermitEditText.setFilters(new InputFilter[] {new LengthFilter(20)});
            LayoutParams permitParams = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            permitParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            permitParams.addRule(RelativeLayout.BELOW, ID_LINE_B);
            contentParent.addView(mPasswordPermitEditText, permitParams);

            RelativeLayout signAreaLayout = new RelativeLayout(this);
            android.widget.RelativeLayout.LayoutParams signAreaParams = new RelativeLayout.LayoutParams(ScaleUtils
                    .scaleY(437),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            signAreaParams.addRule(RelativeLayout.BELOW, contentParent.getId());
            signAreaParams.topMargin = ScaleUtils.scaleX(25);
            signAreaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            main.addView(signAreaLayout, signAreaParams);

            //---------- Register Button ----------
            TextView registerTextView = new TextView(this);
            registerTextView.setBackgroundResource(R.drawable.sign_signpage);
            registerTextView.setText(R.string.register);
            registerTextView.setTextColor(Color.WHITE);
            registerTextView.setTextSize(18);
            registerTextView.setGravity(Gravity.CENTER);
            registerTextView.setId(ID_REGISTER_BTN);
            RelativeLayout.LayoutParams registerParams = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            registerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            signAreaLayout.addView(registerTextView, registerParams);
            registerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order and the first failure stops the rest.
                    // checkRegisterInfo tests email and password format, a mismatch clears both
                    // password fields, and a missing network only shows a toast. Only when all
                    // pass is the keyboard hidden and the request sent.
                    if (checkRegisterInfo()) {
                        String password = mPasswordEditText.getText().toString();
                        String permitPwd = mPasswordPermitEditText.getText().toString();
                        if (!password.equals(permitPwd)) {
                            mToast.Toast(R.string.register_password_input_error);
                            mPasswordEditText.setText(null);
                            mPasswordPermitEditText.setText(null);
                        } else if (!UtilsZH.checkNetworkConnected(RegisterPageForHZ.this)) {
                            mToast.Toast(R.string.toast_network_not_connected);
                        } else {
                            hideSoftInput();
                            requestRegister();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Settings.publishInstallAsync(this, "YOUR_FACEBOOK_APP_ID");
        
        // The handler is set again on every resume, so the server responses are routed to this
        // screen's handler whenever it comes back to the front.
        if (null != mServerMgr) {
            mServerMgr.setHandler(mHandler);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the managed waiting dialog so that the activity does not keep it after
        // destruction.
        removeDialog(DLG_WAITING);
    }

    // For FlurryAgent
    @Override
    protected void onStart() {
        android.util.Log.d(tag, "onStart");
        super.onStart();
        // Starts an analytics session here that is ended in onStop, so the two calls stay paired
        // with the visible lifetime.
        FlurryAgent.onStartSession(this, getResources().getString(
                com.arcsoft.arcnotezh.R.string.flurry_key));
    }

    @Override
    protected void onStop() {
        android.util.Log.d(tag, "onStop");
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Returns true only for the register response; for any other message it returns
                // false, which lets the Handler's own handleMessage run.
                boolean handle = true;
                switch (msg.what) {
                    case ServerManager.MSG_SERVER_RESPONSE_REGISTER_ACCOUNT:
                        // A cancelled request is dropped entirely; onCancel has already dismissed
                        // the dialog.
                        if (mbCancel) {
                            break;
                        }
                        hideWaitDialog();
                        // Only arg1 == SERVER_RESULT_OK counts as success. Any other value is passed to
                        // handleServerErrorResult, and the form keeps its input so the user can
                        // try again.
                        if (msg.arg1 == ServerManager.SERVER_RESULT_OK) {
                            if (null != mServerMgr) {
                                // If getRegisterRes returns null, no login data is stored, but the
                                // success toast, the result and the navigation below still happen.
                                RegisterRes res = mServerMgr.getRegisterRes();
                                if (null != res) {
                                    reserveUserInfo(mjsEmail, res.getUserid(),
                                            res.getAccess_token());
                                }
                            }

                            mToast.Toast(R.string.register_success);
                            // The result is set before finish so the calling activity receives
                            // RESULT_OK.
                            RegisterPageForHZ.this.setResult(Activity.RESULT_OK);
                            
                            LoginManager.LOGIN_STATE = true;

                            // reserveUserInfo may already have called finish through
                            // checkSampleDir when space is short; the note list is not started
                            // in that case.
                            if (!isFinishing()) {
                                intentNoteList();
                            }
                            finish();
                        } else {
                            ServerManager.handleServerErrorResult(msg.arg1, mToast);
                        }
                        break;

                    default:
                        handle = false;
                        break;
                }

                return handle;
            }
        });
    }
    
    private void intentNoteList() {
        // Opens the note list as a new activity; the handler finishes this screen right after, so
        // back does not return to registration.
        Intent intent = new Intent(this, NoteListForHZ.class);
        startActivity(intent);
    }

    private void initToast() {
        mToast = new ToastUtils(this);
    }

    /**
     * Trims the email before validation but not the password, so spaces count toward it. It shows
     * a toast for the first rule that fails and returns false, and returns true only if both
     * checks pass.
     */
    private boolean checkRegisterInfo() {
        boolean bValidInfo = false;

        String email = mEmailEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString();
        if (!StringUtils.isValidEmail(email)) {
            mToast.Toast(R.string.err_invalid_register_email);
        } else if (!StringUtils.isValidPassword(password)) {
            mToast.Toast(R.string.err_invalid_password);
        } else {
            bValidInfo = true;
        }

        return bValidInfo;
    }

    /**
     * The waiting dialog is shown and mbCancel reset before sending, so an earlier cancel cannot
     * cause this request's response to be dropped. The same trimmed email is sent as both the
     * email and the username.
     */
    private void requestRegister() {
        if (null != mServerMgr) {
            showDialog(DLG_WAITING);
            mbCancel = false;
            mjsEmail = mEmailEditText.getText().toString().trim();
            String password = mPasswordEditText.getText().toString();
            RegisterParam param = new RegisterParam();
            param.setEmail(mjsEmail);
            param.setPassword(password);
            param.setUsername(mjsEmail);
            mRequestID = mServerMgr.requestRegisterAccount(param);
        }
    }

    /**
     * Fills the static LoginManager fields first, then writes the same four values under fixed
     * keys to the private "SettingFile" preferences; commit writes them synchronously. The user
     * path is then set from the user id, and the sample directory check runs after that.
     */
    private void reserveUserInfo(String jsUserName, String jsUserID, String jsUserAccessToken) {
        LoginManager.lOGIN_TYPE = "log_arcnote";
        LoginManager.LOGIN_USER_NAME = jsUserName;
        LoginManager.LOGIN_USER_ID = jsUserID;
        LoginManager.LOGIN_USER_ACCESS_TOKEN = jsUserAccessToken;

        SharedPreferences settingviewMode = this.getSharedPreferences("SettingFile", 0);
        Editor editor = settingviewMode.edit();
        editor.putString("log_type", LoginManager.lOGIN_TYPE);
        editor.putString("log_user_name", LoginManager.LOGIN_USER_NAME);
        editor.putString("log_user_id", LoginManager.LOGIN_USER_ID);
        editor.putString("log_user_access_token", LoginManager.LOGIN_USER_ACCESS_TOKEN);
        editor.commit();

        UTILS.setUserPath(LoginManager.LOGIN_USER_ID);
        checkSampleDir();
    }

    private void checkSampleDir() {
        // When the check fails it shows a toast and finishes; the handler sees isFinishing and so
        // does not open the note list.
        if (!UTILS.checkSampleDir(this)) {
            mToast.Toast(R.string.toast_no_enough_space_for_launch);
            finish();
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null != imm) {
            // Hides the keyboard from the windows of the email and password fields; any exception
            // is printed and swallowed so that the request still goes ahead.
            try {
                if (null != mEmailEditText) {
                    imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);
                }
                if (null != mPasswordEditText) {
                    imm.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dlg = null;
        switch (id) {
            case DLG_WAITING: {
                ProgressDialog progdlg = new ProgressDialog(this);
                dlg = progdlg;
                progdlg.setMessage(getString(R.string.waiting));
                progdlg.setIndeterminate(true);
                // Back can cancel the dialog, which fires the cancel listener, but a touch outside
                // it does nothing.
                progdlg.setCancelable(true);
                progdlg.setCanceledOnTouchOutside(false);
                progdlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismisses the dialog, then cancels the pending request and marks it
                        // cancelled so that a late response is ignored.
                        hideWaitDialog();
                        cancel();
                    }

                });
                break;
            }
            default:
                dlg = super.onCreateDialog(id);
                break;
        }
        return dlg;
    }

    private void cancel() {
        if (null != mServerMgr) {
            // Cancels whatever id is tracked, even -1, then resets the id and sets the flag; with
            // no ServerManager none of this happens.
            mServerMgr.cancelRequest(mRequestID);
            mRequestID = -1;
            mbCancel = true;
        }
    }

    private void hideWaitDialog() {
        try {
            // dismissDialog throws if the dialog was never shown with this id; the exception is
            // ignored so that both the handler and onCancel can call this safely.
            dismissDialog(DLG_WAITING);
        } catch (Exception e) {
            /* ignore the exception */
        }
    }

}
