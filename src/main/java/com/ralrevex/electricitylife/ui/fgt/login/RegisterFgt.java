/*
 * Registers a new account from phone, verification code, password entered twice, an optional
 * invite code and the agreement checkbox, then logs the user in and moves on to identity choice.
 * The code button sends an SMS request and, once it succeeds, starts a MyCount bound to that
 * button. The complete button checks every field in a fixed order before sending the register
 * request. onComplete parses the register reply, sets the push alias, stores the login through
 * SysUtils and opens IdentityChoiceAty; onDestroy cancels the timer.
 */
package com.ralrevex.electricitylife.ui.fgt.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.JsonUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.java.utils.MyLog;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.utils.SysUtils;
import com.ralrevex.electricitylife.java.utils.jpush.JpushUtils;
import com.ralrevex.electricitylife.java.views.MyCount;
import com.ralrevex.electricitylife.ui.aty.function.TextAty;
import com.ralrevex.electricitylife.ui.aty.login.IdentityChoiceAty;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.fgt_register)
public class RegisterFgt extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;
    @BindView(R.id.tv_yzm)
    TextView mTvYzm;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.ll_register_agreement)
    LinearLayout mLlRegisterAgreement;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.cb_deal)
    CheckBox mCbDeal;
    @BindView(R.id.tv_deal)
    TextView mTvDeal;
    /**
     * Replaced on each successful code request and cancelled in onDestroy.
     */
    private MyCount myCount;//计时工具
    private String account = "";//账号
    private String pwd = "";//密码
    private String pwd_again = "";
    private String yzm = "";//验证码
    private String invite_code = "";//推荐码
    /**
     * Sent unchanged as the second parameter of every code request.
     */
    private String send_type = "register";

    @Override
    public void initViews() {
        mTvComplete.setText(R.string.register);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void immersionInit() {

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_yzm, R.id.tv_complete, R.id.tv_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                getYzm();
                break;
            case R.id.tv_complete:
                register();
                break;
            case R.id.tv_deal:
                deal();
                break;
        }
    }

    /**
     * 服务协议
     */
    private void deal() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "98");
        atyAction(TextAty.class, bundle);
    }


    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        switch (url) {
            //获取验证码
            case "https://api.service.example/index.php/api/Sms/sendVerify":
                // Started only once the code request succeeds; a failed request starts no timer.
                myCount = new MyCount(60000, 1000, mTvYzm);
                myCount.start();
                break;
            case "https://api.service.example/index.php/api/Member/register":
                MyLog.e(jsonStr);
                Map<String, String> map = new HashMap<>();
                Map<String, String> data = new HashMap<>();
                // A parsing failure is routed to onException and the method returns, so no alias
                // is set and no login is stored.
                try {
                    map = JsonUtils.parseKeyAndValueToMap(jsonStr);
                    data = JsonUtils.parseKeyAndValueToMap(map.get("data"));
                } catch (Exception e) {
                    MyLog.e("异常处理" + e.toString());
                    onException(e);
                    return;
                }
                JpushUtils.setJPushAlias(data);//设置极光推送别名
                SysUtils.LoginData(contextAty, data);
                // Opened only after the alias and login data have been set.
                atyAction(IdentityChoiceAty.class);

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled and cleared so that the timer holding mTvYzm does not outlive the fragment.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        super.onDestroy();
    }

    private void getYzm() {
        account = MyTextUtils.getString(mEtPhone);
        // The keyboard closes and the request goes out only for a valid phone number.
        if (MyTextUtils.isPhone(contextAty, mEtPhone)) {
            closeKeyboard(mTvYzm);
            http.getHttp("https://api.service.example/index.php/api/Sms/sendVerify", SEND_VERIFY_CODE, account, send_type);
        }
    }

    /**
     * 注册
     */
    private void register() {
        closeKeyboard(mTvComplete);
        account = MyTextUtils.getString(mEtPhone);
        pwd = MyTextUtils.getString(mEtPwd);
        pwd_again = MyTextUtils.getString(mEtPwdAgain);
        yzm = MyTextUtils.getString(mEtYzm);
        invite_code = MyTextUtils.getString(mEtInviteCode);
        // The checks run in a fixed order and show only the first failing tip. For example, pwd
        // "abc123" with confirmation "abc124" passes the length check and stops at 请输入相同密码.
        if (!MyTextUtils.isPhone(contextAty, mEtPhone)) {
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            showErrorTip("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            showErrorTip("请输入密码");
        } else if (pwd.length() < 6) {
            showErrorTip("请输入至少6位的密码");
        } else if (TextUtils.isEmpty(pwd_again)) {
            showErrorTip("请输入确认密码");
        } else if (!pwd.equals(pwd_again)) {
            showErrorTip("请输入相同密码");
        } else if (!mCbDeal.isChecked()) {
            showErrorTip("请点击同意协议");
        } else {
            // invite_code is not checked and may be sent empty.
            http.getHttp("https://api.service.example/index.php/api/Member/register", REGISTER_CODE, account, pwd, pwd_again, yzm, invite_code);
        }

    }
}
