/*
 * Drives the login flows through the real screens against the BackendServer that AppHarness starts
 * for each test. Covered are the phone and password form and the order of its checks, third-party
 * sign-in with preset Platform accounts and installed apps, the SMS password reset, logout and an
 * expired token. Each test opens a screen, types and taps through AccountHarness, waits with
 * started for the activity the app launches, and then checks the login state kept in
 * SharedPreUtils and MyStatic. Some tests also query the backend through api. AppHarness clears
 * those statics before each test, so no test depends on another's login.
 */
package com.ralrevex.electricitylife.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.login.ForgetPassAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.login.PersionInfoAty;
import com.ralrevex.electricitylife.ui.aty.login.YzmAty;
import com.ralrevex.electricitylife.ui.aty.sys.SysSetAty;
import com.ralrevex.electricitylife.ui.fgt.login.LoginFgt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, third-party sign-in, forgotten password, log out. */
public class LoginTest extends AccountHarness {

    /**
     * Fills and submits the LoginFgt form and returns the fragment view so a caller can reuse it.
     * tap waits for quiet first, so a second submit only happens after the previous request has
     * been answered.
     */
    private View loginForm(Activity login, String phone, String pwd) throws Exception {
        View f = fgt(login, LoginFgt.class);
        type(f, R.id.et_phone, phone);
        type(f, R.id.et_pwd, pwd);
        tap(f, R.id.tv_complete);
        return f;
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        Activity login = open(LoginAty.class, new Intent());
        loginForm(login, "13800000002", "123456");
        Intent main = started(MainAty.class);
        assertTrue(login.isFinishing());
        // The mask isolates the clear-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(SharedPreUtils.isLogin());
        assertEquals("13800000002", SharedPreUtils.getStringSharePre("account"));
        // Shows that the token saved by the login is accepted by the backend: the member centre
        // reply has to contain the name the backend holds for this phone.
        assertTrue(api("Member/memberCenter", "token", MyStatic.token).contains("李四"));
    }

    @Test
    public void loginChecksPhonePasswordAndServerRefusal() throws Exception {
        Activity login = open(LoginAty.class, new Intent());
        // Every attempt reuses the same form, and the order walks through the checks: empty phone,
        // a number with a bad prefix, an unregistered number, empty password, five characters
        // against the six-character minimum, and a wrong password.
        loginForm(login, "", "123456");
        assertEquals(login.getString(R.string.input_phone), toast());
        loginForm(login, "12800000002", "123456");
        assertEquals(login.getString(R.string.input_right_phone), toast());
        loginForm(login, "19900000002", "123456");
        // Local checks are read straight from toast() after tap has idled the looper. Server
        // refusals arrive from another thread, so they need waitTip to poll.
        waitTip("该手机号未注册");
        loginForm(login, "13800000002", "");
        assertEquals("请输入密码", toast());
        loginForm(login, "13800000002", "12345");
        assertEquals("请输入至少6位的密码", toast());
        loginForm(login, "13800000002", "1234567");
        waitTip("密码错误");
        // Even after every refusal the screen stays open and no login state has been stored.
        assertFalse(login.isFinishing());
        assertFalse(SharedPreUtils.isLogin());
    }

    private void install(String pkg) {
        // Registers the package with Robolectric's package manager, so the app's check for that
        // client app finds it installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void weChatSignInOfBoundAccountLogsIn() throws Exception {
        install("com.tencent.mm");
        // The preset WeChat id is one the backend has already bound to 13800000001, so the test
        // expects a direct login into that account with no binding step.
        Platform.setAccount(Wechat.NAME, "wx-unionid-zhangsan", "张三", "http://img.example/zs.png");
        Activity login = open(LoginAty.class, new Intent());
        tap(fgt(login, LoginFgt.class), R.id.iv_wx);
        started(MainAty.class);
        assertEquals("13800000001", SharedPreUtils.getStringSharePre("account"));
        assertTrue(SharedPreUtils.isLogin());
    }

    @Test
    public void qqSignInOfNewAccountBindsPhone() throws Exception {
        install("com.tencent.mobileqq");
        Platform.setAccount(QQ.NAME, "qq-new-7", "小七", "http://img.example/q7.png");
        Activity login = open(LoginAty.class, new Intent());
        tap(fgt(login, LoginFgt.class), R.id.iv_qq);
        Intent bind = started(YzmAty.class);
        // A QQ id unknown to the backend leads to YzmAty with the bind action. There the invite
        // code row is shown, and submitting without a code is refused before any SMS request.
        assertEquals("bind_phone_other_login", bind.getAction());
        Activity yzm = follow(bind);
        View r = root(yzm);
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_invite_code).getVisibility());
        type(r, R.id.et_phone, "13977770007");
        tap(r, R.id.tv_complete);
        assertEquals("请输入验证码", toast());
        smsCode(r, "13977770007");
        tap(r, R.id.tv_complete);
        started(MainAty.class);
        assertTrue(yzm.isFinishing());
        assertEquals("13977770007", SharedPreUtils.getStringSharePre("account"));
        // The stored nickname comes from the third-party profile set through Platform.setAccount,
        // not from anything typed on the form.
        assertEquals("小七", SharedPreUtils.getStringSharePre("nickname"));
    }

    @Test
    public void thirdPartySignInNeedsTheAppAndAnAuthorisation() throws Exception {
        // Weibo gets a preset account with every field null. After the app is installed the
        // authorisation still fails, and the test expects the login_failed tip with no screen
        // started.
        Platform.setAccount(SinaWeibo.NAME, null, null, null);
        Activity login = open(LoginAty.class, new Intent());
        View f = fgt(login, LoginFgt.class);
        tap(f, R.id.iv_sina);
        assertEquals("请安装新浪微博", toast());
        tap(f, R.id.iv_wx);
        assertEquals("请安装微信", toast());
        install("com.sina.weibo");
        tap(f, R.id.iv_sina);
        waitTip(login.getString(R.string.login_failed));
        assertEquals(null, nextStarted());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        Activity login = open(LoginAty.class, new Intent());
        tap(fgt(login, LoginFgt.class), R.id.tv_forget_pwd);
        Intent intent = started(ForgetPassAty.class);
        assertEquals("forget_psw", intent.getAction());
        Activity forget = follow(intent);
        View r = root(forget);
        type(r, R.id.et_phone, "13800000002");
        tap(r, R.id.tv_complete);
        assertEquals("请输入验证码", toast());
        smsCode(r, "13800000002");
        type(r, R.id.et_pwd_new, "abcdef");
        type(r, R.id.et_pwd_again, "abcdeg");
        tap(r, R.id.tv_complete);
        // quiet lets any request from the submit finish before the toast is read, so a stale tip
        // cannot pass for the mismatch check.
        quiet();
        assertEquals("请输入相同新密码", toast());
        type(r, R.id.et_pwd_again, "abcdef");
        tap(r, R.id.tv_complete);
        waitTip("密码重置成功，请重新登录");
        Activity again = follow(started(LoginAty.class));
        assertTrue(forget.isFinishing());
        loginForm(again, "13800000002", "123456");
        // Once the reset has succeeded, the old password is refused and only the new one logs in.
        waitTip("密码错误");
        loginForm(again, "13800000002", "abcdef");
        started(MainAty.class);
    }

    @Test
    public void logOutThenMyTabSendsToLogin() throws Exception {
        loginAs("13800000003");
        // The account seeded for this phone is a company staff member, which gives the later
        // asserts a flag to see cleared.
        assertTrue(com.ralrevex.electricitylife.ui.aty.job.JobInfoAty.is_company_staff());
        Activity set = open(SysSetAty.class, new Intent());
        tap(root(set), R.id.tv_complete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.is_logout), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(set.getString(R.string.logout_successful), toast());
        assertTrue(set.isFinishing());
        assertFalse(SharedPreUtils.isLogin());
        assertEquals("", MyStatic.token);
        assertFalse(com.ralrevex.electricitylife.ui.aty.job.JobInfoAty.is_company_staff());
        // a new start keeps no token and no staff flag
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("", MyStatic.token);
        assertFalse(com.ralrevex.electricitylife.ui.aty.job.JobInfoAty.is_company_staff());

        MainAty main = open(MainAty.class, new Intent());
        android.view.ViewGroup tabs = main.findViewById(R.id.tab_title);
        // Child 3 of the tab bar selects the tab that holds MyFgt. settle gives its fragment time
        // to attach before fgt looks it up.
        tabs.getChildAt(3).performClick();
        settle(50);
        View my = fgt(main, com.ralrevex.electricitylife.ui.fgt.MyFgt.class);
        assertEquals("", ((android.widget.TextView) my.findViewById(R.id.tv_name)).getText().toString());
        tap(my, R.id.iv_pic);
        started(LoginAty.class);
    }

    @Test
    public void expiredTokenForcesLogout() throws Exception {
        loginAs("13800000001");
        // The backend refuses this token. Opening the profile screen sends a request with it, and
        // the test expects the app to drop the login and go to LoginAty.
        MyStatic.token = "expired";
        open(PersionInfoAty.class, new Intent());
        started(LoginAty.class);
        assertFalse(SharedPreUtils.isLogin());
        assertEquals("", MyStatic.token);
    }
}
