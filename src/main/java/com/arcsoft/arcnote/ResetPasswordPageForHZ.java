/*
 * Builds in code a forgotten-password screen that takes an email address and asks the shared
 * ServerManager to send a reset mail for it. The send button validates the address and refuses a
 * resend of the same address within 60 seconds of its last successful reset. Otherwise it hides
 * the keyboard and issues the request. The manager replies through the handler registered in
 * onResume. On success that handler stores the address and the current time in ArcNoteZHGlobalDef,
 * which is what the 60-second check reads; the back button returns RESULT_CANCELED.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.server.data.ForgetPasswordParam;
import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.arcnote.utils.ToastUtils;
import com.facebook.Settings;

public class ResetPasswordPageForHZ extends Activity
{
    private static final String tag = "ResetPasswordPageForHZ";

    private RelativeLayout main = null;
    private ServerManager mServerMgr = null;
    private Handler mHandler = null;
    private ToastUtils mToast = null;
    private EditText mEmailEditText = null;
    /**
     * Address captured when a request is sent; the handler copies it to the global last-reset
     * address only after the server reports success, so a failed request never starts the
     * 60-second wait.
     */
    private String   mjsRequestEmail = null;
    private static int ID_LINE_RIGHT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_DeviceDefault);     //设置activity的风格
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initHandler();
        initToast();

        // Without a manager there is nothing to send requests through, so the screen closes before
        // any view is built.
        mServerMgr = ServerManager.getInstance();
        if (mServerMgr == null)
        {
            this.finish();
            return;
        }

        //设置界面
        main = new RelativeLayout(this);
        main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
        this.setContentView(main);

        //初始化缩放参数
        ScaleUtils.scaleInit(this, 800, 480, 240);

        // When this returns false the activity finishes even though its content view is already
        // set.
        if(!UTILS.checkMountedState())
        {
            this.finish();
            return;
        }

        //标题
        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
        // Ids let sibling views be placed under this one through RelativeLayout.BELOW rules, as
        // the email box does below.
        titleBar.setId(1);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(72));
        main.addView(titleBar, param);

        TextView titleText = new TextView(this);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(25);
        titleText.setText(R.string.forget_password);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param1.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleText, param1);

        //返回按钮
        ImageView backBtn = new ImageView(this);
        backBtn.setImageResource(com.arcsoft.arcnotezh.R.drawable.back_btn);
        backBtn.setPadding(ScaleUtils.scale(15), ScaleUtils.scale(9), ScaleUtils.scale(30), ScaleUtils.scale(9));
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ScaleUtils.scale(99), ScaleUtils.scale(72));
        param2.addRule(RelativeLayout.CENTER_VERTICAL);
        param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(backBtn, param2);

        //返回
        backBtn.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // Reports RESULT_CANCELED to the starting activity if it asked for a result.
                ResetPasswordPageForHZ.this.setResult(RESULT_CANCELED);
                ResetPasswordPageForHZ.this.finish();
            }
        });

        //输入框rl
        RelativeLayout emailLayout = new RelativeLayout(this);
        emailLayout.setBackgroundResource(R.drawable.e_signin_bg);
        emailLayout.setId(12);
        // Widths use scaleY and vertical sizes use scaleX, the same pairing used for the edit text
        // and the send button, so all three are 437 scaled units wide.
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), ViewGroup.LayoutParams.WRAP_CONTENT);
        param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param3.addRule(RelativeLayout.BELOW, titleBar.getId());
        param3.topMargin = ScaleUtils.scaleX(25);
        param3.leftMargin = ScaleUtils.scaleY(21);
        param3.rightMargin = ScaleUtils.scaleY(21);
        main.addView(emailLayout, param3);

        //输入框e
        mEmailEditText = new EditText(this);
        mEmailEditText.setBackgroundColor(Color.TRANSPARENT);
        mEmailEditText.setId(10);
        mEmailEditText.setHint(R.string.email_reset_hint);
        mEmailEditText.setHintTextColor(Color.rgb(0x8d, 0x8d, 0x8d));
        mEmailEditText.setTextColor(Color.BLACK);
        mEmailEditText.setTextSize(18);
        mEmailEditText.setSingleLine(true);
        mEmailEditText.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), ScaleUtils.scaleX(72));
        param4.addRule(RelativeLayout.CENTER_VERTICAL);
        emailLayout.addView(mEmailEditText, param4);

        //大容器
        RelativeLayout resetContentLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), ViewGroup.LayoutParams.WRAP_CONTENT);
        param5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param5.topMargin = ScaleUtils.scaleX(10);
        param5.addRule(RelativeLayout.BELOW, emailLayout.getId());
        main.addView(resetContentLayout, param5);

        // 头部 --- 向 邮箱(有权修改密码的邮箱）发送重置密码邮件。
        TextView suggestTxt = new TextView(this);
        suggestTxt.setText(R.string.suggest_reset);
        suggestTxt.setTextSize(12);
        suggestTxt.setTextColor(Color.rgb(0x8d, 0x8d, 0x8d));
        // The send button is placed under this hint through this id.
        suggestTxt.setId(11);
        RelativeLayout.LayoutParams param6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        resetContentLayout.addView(suggestTxt, param6);

        //发送按钮txt
        TextView resetTxtView = new TextView(this);
        resetTxtView.setBackgroundResource(R.drawable.sign_signpage);
        resetTxtView.setText(R.string.password_reset);
        resetTxtView.setTextColor(Color.WHITE);
        resetTxtView.setTextSize(18);
        resetTxtView.setGravity(Gravity.CENTER);
        resetTxtView.setId(12);
        RelativeLayout.LayoutParams param7 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), ViewGroup.LayoutParams.WRAP_CONTENT);
        param7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param7.addRule(RelativeLayout.BELOW, suggestTxt.getId());
        param7.topMargin = ScaleUtils.scaleX(25);
        resetContentLayout.addView(resetTxtView, param7);

        //发送邮件按钮 点击事件
        resetTxtView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // checkEmail shows its own toast for a bad address, so nothing else happens here
                // in that case.
                if(checkEmail())
                {
                    //如果在短时间内，发送重复邮箱
                    if(ArcNoteZHGlobalDef.LAST_RESET_EMAIL != null
                       && ArcNoteZHGlobalDef.LAST_RESET_EMAIL.equals(mEmailEditText.getText().toString().trim())
                       && System.currentTimeMillis() - ArcNoteZHGlobalDef.lAST_RESET_TIME < 60 * 1000)
                    {
                        // Reached only when the trimmed address equals the last one that succeeded
                        // and less than 60,000 ms have passed; e.g. a success at time T blocks
                        // that address until T+60000, while a different address is sent at once.
                        mToast.Toast(R.string.reset_password_too_often_remind);  //提示过于频繁
                    }
                    else
                    {
                        // Hides the keyboard, then sends; the outcome arrives later as a message
                        // on mHandler.
                        hideSoftInput();
                        requestForgetPassword();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        //添加activity应用统计
        super.onResume();
        Settings.publishInstallAsync(this, "YOUR_FACEBOOK_APP_ID");

        // Re-registering on every resume points the shared manager's replies back at this screen's
        // handler, so the forget-password response reaches it.
        if (mServerMgr != null)
            mServerMgr.setHandler(mHandler);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void initHandler()
    {
        // The callback returns true only for the forget-password response; any other message
        // returns false, which lets the Handler's own handleMessage process it.
        mHandler = new Handler(new Handler.Callback()
        {
            public boolean handleMessage(Message msg)
            {
                boolean res = true;

                switch(msg.what)
                {
                    case ServerManager.MSG_SERVER_RESPONSE_FORGET_PASSWORD:
                    {
                        android.util.Log.d(tag, "MSG_SERVER_RESPONSE_FORGET_PASSWORD");
                        if (msg.arg1 == ServerManager.SERVER_RESULT_OK)  //请求成功
                        {
                            // Recording the address and time here, and only on success, is what
                            // arms the 60-second resend check in the send button's listener.
                            ArcNoteZHGlobalDef.LAST_RESET_EMAIL = mjsRequestEmail;
                            ArcNoteZHGlobalDef.lAST_RESET_TIME = System.currentTimeMillis();
                            mToast.Toast(R.string.reset_password_success); //提示重置成功
                        }
                        else
                        {
                            // Other result codes are turned into a toast by the manager's shared
                            // error handler.
                            ServerManager.handleServerErrorResult(msg.arg1, mToast);
                        }
                    }
                    break;

                    default:
                        res = false;
                        break;
                }

                return res;
            }
        });
    }

    private void initToast()
    {
        mToast = new ToastUtils(this);
    }

    /**
     * Returns false and shows a toast when the trimmed text fails StringUtils.isValidEmail;
     * otherwise returns true with no side effect.
     */
    private boolean checkEmail()
    {
        boolean res = true;
        String email = mEmailEditText.getText().toString().trim();

        if (!StringUtils.isValidEmail(email))
        {
            res = false;
            mToast.Toast(R.string.err_invalid_login_email);  //邮箱帐号不符合规范
        }

        return res;

    }

    private void requestForgetPassword()
    {
        if (mServerMgr != null)
        {
            // Reads and trims the field again, so the address sent matches the one checkEmail just
            // validated.
            String email = mEmailEditText.getText().toString().trim();
            // Kept so the handler can record which address succeeded, since it reads only the
            // result code from the reply.
            mjsRequestEmail = email;

            ForgetPasswordParam param = new ForgetPasswordParam();
            param.setEmail(email);
             // The outcome is not returned here; it comes back as
             // MSG_SERVER_RESPONSE_FORGET_PASSWORD on the handler set in onResume.
             mServerMgr.requestForgetPassword(param);
        }
    }

    private void hideSoftInput()
    {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null)
        {
            // Any exception while hiding the keyboard is printed and ignored, so it never stops
            // the request that follows.
            try
            {
                if (mEmailEditText != null)
                {
                    imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
