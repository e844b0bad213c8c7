/*
 * Runs phone verification in one of three modes, chosen by the intent action: checking the current
 * number, binding a new number, or binding a number to a third-party login. initAction reads the
 * mode and sets send_type, the title and the button text. The code button validates the number and
 * requests an SMS code; when that request completes, a countdown starts on the button. Complete
 * validates the number and code, then calls the endpoint for the mode. onComplete routes each
 * reply by URL, and onDestroy cancels any countdown still held in myCount.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.JsonUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.utils.SysUtils;
import com.ralrevex.electricitylife.java.utils.jpush.JpushUtils;
import com.ralrevex.electricitylife.java.views.MyCount;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

import java.util.Map;

@Layout(R.layout.aty_yzm)
public class YzmAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.tv_yzm)
    TextView mTvYzm;
    @BindView(R.id.ll_yzm)
    LinearLayout mLlYzm;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.ll_invite_code)
    LinearLayout mLlInviteCode;

    private String account = "";
    /**
     * Set only in the third-party login mode, from the "bind_id" intent extra.
     */
    private String bind_id = "";
    private String yzm = "";
    private String inviteCode = "";
    /**
     * Sent with the code request; initAction sets it to mod_bind or re_bind, and it stays empty
     * when the action is missing or unknown.
     */
    private String send_type = "";
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private MyCount myCount;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        // initAction sets the title and button text, so it needs the views that have already been
        // bound.
        initAction();
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_yzm, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                getYzm();
                break;
            case R.id.tv_complete:
                getHttp();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the field after cancel means a later call skips this block.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        super.onComplete(requestUrl, jsonStr);
        // Each case string must equal the URL given to http.getHttp exactly; a URL that matches no
        // case does nothing here.
        switch (requestUrl) {
            case "https://www.shop.example/index.php/api/Sms/sendVerify":
                // A new countdown is made for each successful send, with 60000 and 1000 as
                // arguments and mTvYzm as its view.
                myCount = new MyCount(60000, 1000, mTvYzm);
                myCount.start();
                break;
            case "https://www.shop.example/index.php/api/Sms/checkVerify":
                // Once the old number is confirmed, a second instance opens in bind_phone mode;
                // this one is not finished, so back returns to it.
                startActivity(new Intent(this, YzmAty.class).setAction("bind_phone"));
                break;
            case "https://www.shop.example/index.php/api/Member/bindAccount":
                changePhone(jsonStr);
                break;
            case "https://www.shop.example/index.php/api/Member/threeLoginBind":
                // Only the third-party login bind reply is turned into login data.
                bindPhone(jsonStr);
                break;

        }
    }

    private void initAction() {
        // action is not declared in this class; it is set here and read again by getHttp to choose
        // the endpoint.
        action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "yz_phone":
                    send_type = "mod_bind";
                    mMyTitle.setTitle(R.string.yz_phone);
                    mTvComplete.setText(R.string.verify);
                    break;
                case "bind_phone":
                    send_type = "re_bind";
                    mMyTitle.setTitle(R.string.bind_new_phone);
                    mTvComplete.setText(R.string.bind_now);
                    break;
                case "bind_phone_other_login":
                    send_type = "re_bind";
                    bind_id = getIntent().getStringExtra("bind_id");
                    mMyTitle.setTitle(R.string.bind_phone);
                    mTvComplete.setText(R.string.bind_now);
                    // Only this mode shows the invite code row, and only this mode reads
                    // mEtInviteCode on submit.
                    mLlInviteCode.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void getYzm() {
        // account is stored before validation, so it holds the typed text even when isPhone
        // rejects it.
        account = MyTextUtils.getString(mEtPhone);
        if (MyTextUtils.isPhone(contextAty, mEtPhone)) {
            closeKeyboard(mTvYzm);
            // The countdown does not start here; it starts only when onComplete sees this URL.
            http.getHttp("https://www.shop.example/index.php/api/Sms/sendVerify", SEND_VERIFY_CODE, account, send_type);
        }

    }

    private void getHttp() {
        closeKeyboard(mTvComplete);
        account = MyTextUtils.getString(mEtPhone);
        yzm = MyTextUtils.getString(mEtYzm);
        if (MyTextUtils.isPhone(contextAty, mEtPhone)) {
            if (TextUtils.isEmpty(yzm)) {
                showErrorTip("请输入验证码");
            } else {
                // The modes send different parameters: yz_phone sends account, send_type and code;
                // bind_phone sends account and code; the third-party mode puts bind_id first and
                // inviteCode last.
                switch (action) {
                    case "yz_phone":
                        http.getHttp("https://www.shop.example/index.php/api/Sms/checkVerify", CHECK_VERIFY_CODE, account, send_type, yzm);
                        break;
                    case "bind_phone":
                        http.getHttp("https://www.shop.example/index.php/api/Member/bindAccount", BIND_ACCOUNT_CODE, account, yzm);
                        break;
                    case "bind_phone_other_login":
                        // The invite code is read only at submit time and may be empty.
                        inviteCode = MyTextUtils.getString(mEtInviteCode);
                        http.getHttp("https://www.shop.example/index.php/api/Member/threeLoginBind", OTHER_LOGIN_BIND_CODE, bind_id, account, yzm, inviteCode);
                        break;
                }

            }
        }
    }

    private void bindPhone(String jsonStr) {
        // The reply's "data" value is parsed again as its own key-value map, which is then used
        // first for the push alias and then to store the login.
        Map<String, String> map = JsonUtils.parseKeyAndValueToMap(jsonStr);
        Map<String, String> data = JsonUtils.parseKeyAndValueToMap(map.get("data"));
        JpushUtils.setJPushAlias(data);
        SysUtils.LoginData(contextAty, data);
    }

    private void changePhone(String jsonStr) {
        showToast("修改成功");
    }
}
