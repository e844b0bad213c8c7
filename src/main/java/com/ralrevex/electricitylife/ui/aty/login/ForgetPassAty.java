/*
 * Runs one password screen in three modes chosen by the launching Intent's action: "forget_psw"
 * resets a password with a phone number and a code typed into mEtYzm, "change_password" changes it
 * from an old password, and "setPassword" sets one from the two new-password fields alone.
 * initDatas reshapes the shared layout for the mode, onViewClicked sends that mode's request after
 * local checks, and onComplete reacts to each server reply by its request URL. The action string
 * is kept in the inherited action field and read again on every click, so all three steps depend
 * on it.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.DarkStatusBarTheme;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.AppManager;
import com.ralrevex.cgframe.utils.JsonUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.utils.MyLog;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.java.views.MyCount;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

import java.util.Map;

/**
 * 方法说明：重置密码
 */
@DarkStatusBarTheme(false)
@Layout(R.layout.aty_forget_pass)
public class ForgetPassAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.et_pwd_new)
    EditText mEtPwdNew;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_yzm)
    TextView mTvYzm;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.ll_yzm)
    LinearLayout mLlYzm;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.line_yzm)
    View mLineYzm;

    /**
     * Countdown started from the reply to the SMS send request; held here so onDestroy can cancel
     * it.
     */
    private MyCount myCount;
    private String account     = "";
    private String yzm         = "";
    private String invite_code = "";
    /**
     * Sent with the phone number in getYzm as the request's type value.
     */
    private String send_type   = "retrieve";
    private String pwdOld = "";
    private String pwdNew      = "";
    private String pwdAgain    = "";

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        MyLog.e("呵呵我是token");
    }

    @Override
    public void initDatas() {
        // Kept for later, because onViewClicked and judge switch on the same value; any other
        // non-empty action leaves the layout as inflated and makes the complete button do nothing.
        action = getIntent().getAction();
        //忘记密码
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "forget_psw":
                    mMyTitle.setTitle(R.string.forget_psw);
                    mTvComplete.setText(R.string.complete);
                    mLlYzm.setVisibility(View.VISIBLE);
                    mLineYzm.setVisibility(View.VISIBLE);
                    break;
                case  "change_password":
                    //修改密码
                    mLlYzm.setVisibility(View.GONE);
                    mLineYzm.setVisibility(View.GONE);
                    // In this mode mEtPhone is reused as the old-password field, which changePwd
                    // reads from.
                    mEtPhone.setHint("请输入旧密码");
                    mMyTitle.setTitle(R.string.change_password);
                    mTvComplete.setText(R.string.edit_sure);
                    break;
                case  "setPassword":
                    //设置密码
                    mEtPhone.setVisibility(View.GONE);
                    mVLine.setVisibility(View.GONE);
                    mEtPwdNew.setHint(R.string.input_first_psw);
                    mMyTitle.setTitle(R.string.set_pwd);
                    mTvComplete.setText(R.string.sure);
                    break;
            }
        }
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_yzm, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Each mode has its own submit method, and all three run judge before any request
                // is sent.
                switch (action) {
                    case "forget_psw":
                        setNewPwd();
                        break;
                    case "change_password":
                        changePwd();
                        break;
                    case "setPassword":
                        setPwd();
                        break;
                }
                break;
            case R.id.tv_yzm:
                getYzm();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        super.onComplete(requestUrl, jsonStr);
        // Replies are matched by the exact URL string passed to http.getHttp, so the two strings
        // must stay identical.
        switch (requestUrl) {
            case "https://www.app-service.example/index.php/api/Sms/sendVerify":
                //计时
                myCount = new MyCount(60 * 1000, 1000, mTvYzm);
                myCount.start();
                break;
            case "https://www.app-service.example/index.php/api/Member/resetPassword":
                //重置密码
                Map<String, Object> map = JsonUtils.parseKeyAndValueToMap(jsonStr);
                // Expects the reply to parse to a map whose "message" entry is a string, shown as
                // the success tip.
                showRightTip((String) map.get("message"));
                //保存手机号并跳转登录页
                SharedPreUtils.setSharePre("phone", account);
                // AppManager closes the existing activities first, then LoginAty is opened and
                // this screen finishes.
                AppManager.getInstance().killAllActivity();
                atyAction(LoginAty.class);
                finish();
                break;
            case "https://www.app-service.example/index.php/api/Member/modPassword":
                //修改密码
                showToast("修改密码成功");
                finish();
                break;
            case "https://www.app-service.example/index.php/api/Member/setPassword":
                //设置新密码
                showToast("设置密码成功");
                finish();
                break;
        }
    }

    //获取验证码
    private void getYzm() {
        account = MyTextUtils.getString(mEtPhone);
        // isPhone gets the field as well as the context, so the check and any error tip come from
        // MyTextUtils; no request is sent unless it passes.
        if (MyTextUtils.isPhone(contextAty, mEtPhone)) {
            closeKeyboard(mTvYzm);
            http.getHttp("https://www.app-service.example/index.php/api/Sms/sendVerify", SEND_VERIFY_CODE, account, send_type);
        }
    }

    //忘记密码-重置密码
    private void setNewPwd() {
        account = MyTextUtils.getString(mEtPhone);
        pwdNew = MyTextUtils.getString(mEtPwdNew);
        pwdAgain = MyTextUtils.getString(mEtPwdAgain);
        yzm = MyTextUtils.getString(mEtYzm);
        // Checks run in order (phone, then the mEtYzm text, then judge) and stop at the first
        // failure with a single tip.
        if (MyTextUtils.isPhone(contextAty, mEtPhone)) {
            if (TextUtils.isEmpty(yzm)) {
                showErrorTip("请输入验证码");
            } else if (judge()) {
                closeKeyboard(mTvComplete);
                http.getHttp("https://www.app-service.example/index.php/api/Member/resetPassword", RESET_PWD_CODE, account, pwdNew, pwdAgain, yzm);
            }
        }
    }

    //修改密码
    private void changePwd() {
        // Read from mEtPhone because that field holds the old password in this mode; pwdNew and
        // pwdAgain are filled by judge before the request uses them.
        pwdOld = MyTextUtils.getString(mEtPhone);
        if (TextUtils.isEmpty(pwdOld)){
            showErrorTip("请输入旧密码");
        }else if (judge()) {
            closeKeyboard(mTvComplete);
            http.getHttp("https://www.app-service.example/index.php/api/Member/modPassword", MOD_PWD_CODE,pwdOld, pwdNew, pwdAgain);
        }
    }
    //设置密码
    private void setPwd() {
        // Only pwdNew is sent, but judge still requires pwdAgain to match it.
        if (judge()) {
            closeKeyboard(mTvComplete);
            http.getHttp("https://www.app-service.example/index.php/api/Member/setPassword", SET_PWD_CODE,pwdNew);
        }
    }

    //判断    输入逻辑
    private boolean judge() {
        // Both fields are read afresh here, so pwdNew and pwdAgain hold the current input even
        // when judge returns false.
        pwdNew = MyTextUtils.getString(mEtPwdNew);
        pwdAgain = MyTextUtils.getString(mEtPwdAgain);

        // Returns true only when every check passes; each failure shows one tip and returns false.
        // Example: "abc12" fails the length check (5 < 6), "abc123" with "abc124" fails the
        // equality check, and "abc123" twice passes.
        if (TextUtils.isEmpty(pwdNew)) {
            // Only the empty-password tip differs by mode.
            switch (action){
                case "forget_psw":
                    showErrorTip("请输入新密码");
                    break;
                case "change_password":
                case "setPassword":
                    showErrorTip("请输入密码");
                    break;
            }

        } else if (pwdNew.length() < 6) {
            showErrorTip("请输入至少6位的密码");
        } else if (TextUtils.isEmpty(pwdAgain)) {
            showErrorTip("请输入确认密码");
        } else if (!pwdNew.equals(pwdAgain)) {
            showErrorTip("请输入相同新密码");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through ForgetPassAty_ViewBinding, after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }
}
