/*
 * Signs a user in either with phone number and password or through a ShareSDK third-party
 * platform, and passes the returned data to the app's login handling. Password login checks the
 * input in login and sends one request. Third-party login first clears any stored authorization
 * and authorizes through ShareSDK; on success it sends the platform's user id, name and avatar to
 * the three-party login endpoint. onComplete tells the two replies apart by URL: both set the push
 * alias from the reply's data, and a third-party reply without a token leads to a phone-binding
 * screen instead of a login.
 */
package com.ralrevex.electricitylife.ui.fgt.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.tools.ToolKit;
import com.ralrevex.cgframe.utils.JsonUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.java.utils.MyLog;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.utils.SysUtils;
import com.ralrevex.electricitylife.java.utils.jpush.JpushUtils;
import com.ralrevex.electricitylife.ui.aty.login.ForgetPassAty;
import com.ralrevex.electricitylife.ui.aty.login.YzmAty;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.fgt_login)
public class LoginFgt extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.iv_sina)
    ImageView mIvSina;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    Unbinder unbinder;
    /**
     * Overwritten from the phone field on each password login, and from the reply on a successful
     * third-party login.
     */
    private String account = "";//账号
    private String pwd = "";//密码

    @Override
    public void initViews() {
        mTvComplete.setText(R.string.login);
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

    @OnClick({R.id.tv_complete, R.id.tv_forget_pwd, R.id.iv_wx, R.id.iv_qq, R.id.iv_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wx:
                // Authorization is tried only when the platform's client app is installed;
                // otherwise an error tip is shown. The two cases below work the same way.
                if (SysUtils.appIsInstall(contextAty, "com.tencent.mm"))
                    otherLogin("2", Wechat.NAME);
                else
                    showErrorTip("请安装微信");
                break;
            case R.id.iv_qq:
                if (SysUtils.appIsInstall(contextAty, "com.tencent.mobileqq"))
                    otherLogin("1", QQ.NAME);
                else
                    showErrorTip("请安装QQ");
                break;
            case R.id.iv_sina:
                if (SysUtils.appIsInstall(contextAty, "com.sina.weibo"))
                    otherLogin("2", SinaWeibo.NAME);
                else
                    showErrorTip("请安装新浪微博");
                break;
            case R.id.tv_forget_pwd:
                atyAction(ForgetPassAty.class, "forget_psw");
                break;
            case R.id.tv_complete:
                login();
                break;
        }
    }

    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        super.onComplete(requestUrl, jsonStr);
        // These URL strings must match the ones passed to http.getHttp exactly, or the reply is
        // ignored.
        switch (requestUrl) {
            case "https://api.service.example/index.php/api/Member/login":
                Log.d("Login", "!!!!!!!!!! login response received");
                JsonLogin(jsonStr);
                break;
            case "https://api.service.example/index.php/api/Member/threeLogin":
                JsonOtherLogin(jsonStr);
                break;
        }
    }

    private void JsonLogin(String jsonStr) {
        // The reply's data field is parsed again as a flat key-value map, and that map feeds both
        // the alias and the stored login.
        Map<String, String> map = JsonUtils.parseKeyAndValueToMap(jsonStr);
        Map<String, String> data = JsonUtils.parseKeyAndValueToMap(map.get("data"));
        JpushUtils.setJPushAlias(data);//设置极光别名
        SysUtils.LoginData(contextAty, data);
    }

    private void JsonOtherLogin(String jsonStr) {
        Map<String, String> map = JsonUtils.parseKeyAndValueToMap(jsonStr);
        Map<String, String> data = JsonUtils.parseKeyAndValueToMap(map.get("data"));
        JpushUtils.setJPushAlias(data);//设置极光别名
        // A token means the third-party account is already linked; without one, the reply's
        // bind_id is passed to YzmAty, opened with the action bind_phone_other_login.
        if (ToolKit.hasValue(data, "token")) {
            account = data.get("account");
            SysUtils.LoginData(contextAty, data);
        } else {
            Intent intent = new Intent(contextAty, YzmAty.class);
            intent.setAction("bind_phone_other_login");
            intent.putExtra("bind_id", data.get("bind_id"));
            startActivity(intent);
        }
    }

    /**
     * 账号密码登录
     */
    private void login() {
        closeKeyboard(mTvComplete);
        account = MyTextUtils.getString(mEtPhone);
        pwd = MyTextUtils.getString(mEtPwd);
        // An invalid number stops here; isPhone is given the field itself rather than the
        // extracted text.
        if (!MyTextUtils.isPhone(contextAty, mEtPhone)) {
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showErrorTip("请输入密码");
        } else if (pwd.length() < 6) {
            showErrorTip("请输入至少6位的密码");
        } else {
            http.getHttp("https://api.service.example/index.php/api/Member/login", LOGIN_CODE, account, pwd);
        }
    }

    /**
     * 三方登录
     */
    private void otherLogin(String open_type, String name) {
        Platform platform = ShareSDK.getPlatform(name);
        if (platform.isAuthValid()) {//如果授权就删除授权资料
            //再次授权
            platform.removeAccount(true);
        }
        //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyLog.e("微信登录成功");
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The follow-up request reads the platform's stored user data, so it runs
                        // only after authorization completes.
                        otherLoginRequest(open_type, name);//请求网络

                    }
                });
            }

            // Errors and cancellation only show a message; no request is sent.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showErrorTip(getString(R.string.login_failed));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast(getString(R.string.login_cancel));
            }
        });
        // true不使用SSO授权，false使用SSO授权：
        // true的话，弹出的就是应用自己做的用户名密码输入框
        platform.SSOSetting(false);
        platform.authorize();//单独授权
    }

    private void otherLoginRequest(String open_type, String name) {
        Platform platform = ShareSDK.getPlatform(name);
        String open_id;
        // Open type "2" takes the unionid entry from the platform's stored data, and any other
        // type takes the user id. The Wechat button passes "2", so it sends the unionid.
        if (open_type.equals("2")) {
            open_id = platform.getDb().get("unionid");
        } else {
            open_id = platform.getDb().getUserId();
        }
        // Name, gender and avatar come from the data saved by the authorization that just
        // completed.
        String alias = platform.getDb().getUserName();
        String gender, head_pic;
        gender = platform.getDb().getUserGender();//性别：男m，女f

        head_pic = platform.getDb().getUserIcon();//用户头像
        MyLog.e("open_id" + open_id + "alias" + alias + "head_pic" + head_pic + "gender" + gender);
        if ("m".equals(gender)) {

        }
        // Parameters go in the order open_id, alias, head_pic, open_type; gender is read but not
        // sent.
        http.getHttp("https://api.service.example/index.php/api/Member/threeLogin", OTHER_LOGIN_CODE, open_id, alias, head_pic, open_type);
    }
}
