/*
 * Covers the two account rows of the settings screen. The first row reuses ForgetPassAty as a
 * change-password form. The second runs YzmAty twice, first to verify the bound phone and then to
 * bind a new one. Each test ends by logging in through the API to prove that the server stored the
 * change.
 */
package com.ralrevex.electricitylife.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.login.ForgetPassAty;
import com.ralrevex.electricitylife.ui.aty.login.YzmAty;
import com.ralrevex.electricitylife.ui.aty.sys.SysSetAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Change the password, change the bound phone (from SysSetAty). */
public class SettingsTest extends AccountHarness {

    /**
     * In change-password mode the phone field holds the old password, so the first argument goes
     * there.
     */
    private static void passwords(View r, String old, String pwd, String again) throws Exception {
        type(r, R.id.et_phone, old);
        type(r, R.id.et_pwd_new, pwd);
        type(r, R.id.et_pwd_again, again);
        tap(r, R.id.tv_complete);
    }

    @Test
    public void changePasswordChecksOldOneThenSaves() throws Exception {
        loginAs("13800000002");
        Activity set = open(SysSetAty.class, new Intent());
        tapRow(set.findViewById(R.id.rv), 0);
        Intent intent = started(ForgetPassAty.class);
        assertEquals("change_password", intent.getAction());
        Activity change = follow(intent);
        View r = root(change);
        // The change-password action relabels the phone field for the old password and hides the
        // code row.
        assertEquals("请输入旧密码", ((TextView) r.findViewById(R.id.et_phone)).getHint().toString());
        assertEquals(View.GONE, r.findViewById(R.id.ll_yzm).getVisibility());
        passwords(r, "", "newpass1", "newpass1");
        waitTip("请输入旧密码");
        // A wrong old password is refused by the server and keeps the screen open; 123456 is the
        // member's current password.
        passwords(r, "654321", "newpass1", "newpass1");
        waitTip("原密码错误");
        assertFalse(change.isFinishing());
        passwords(r, "123456", "newpass1", "newpass2");
        // The mismatch is read straight from the toast instead of through waitTip.
        quiet();
        assertEquals("请输入相同新密码", toast());
        passwords(r, "123456", "newpass1", "newpass1");
        waitTip("修改密码成功");
        assertTrue(change.isFinishing());
        // Logging in with the new password proves that it was saved.
        assertTrue(api("Member/login", "account", "13800000002", "password", "newpass1").contains("\"code\":\"1\""));
    }

    @Test
    public void changeBoundPhoneVerifiesOldThenBindsNew() throws Exception {
        loginAs("13800000001");
        Activity set = open(SysSetAty.class, new Intent());
        assertTrue(texts(root(set)).contains("13800000001"));
        tapRow(set.findViewById(R.id.rv), 1);
        Intent intent = started(YzmAty.class);
        assertEquals("yz_phone", intent.getAction());
        Activity verify = follow(intent);
        View r = root(verify);
        assertTrue(texts(r).contains(verify.getString(R.string.yz_phone)));
        // Requesting a code for any number other than the bound one is refused.
        type(r, R.id.et_phone, "13800000002");
        tap(r, R.id.tv_yzm);
        waitTip("请输入当前绑定的手机号");
        smsCode(r, "13800000001");
        type(r, R.id.et_yzm, "000000");
        tap(r, R.id.tv_complete);
        waitTip("验证码错误");
        type(r, R.id.et_yzm, server.lastCode("13800000001"));
        tap(r, R.id.tv_complete);

        // Passing verification opens YzmAty again, this time with the bind action.
        intent = started(YzmAty.class);
        assertEquals("bind_phone", intent.getAction());
        Activity bind = follow(intent);
        View b = root(bind);
        assertTrue(texts(b).contains(bind.getString(R.string.bind_new_phone)));
        type(b, R.id.et_phone, "13800000002");
        tap(b, R.id.tv_yzm);
        // A number already bound to another member is refused; 13955556666 is free, and logging in
        // with it and the old password proves the bind.
        waitTip("该手机号已被绑定");
        smsCode(b, "13955556666");
        tap(b, R.id.tv_complete);
        waitTip("修改成功");
        assertTrue(api("Member/login", "account", "13955556666", "password", "123456").contains("\"code\":\"1\""));
    }
}
