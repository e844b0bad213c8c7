/*
 * Drives registration, and the profile set-up that follows it, through the real screens, then
 * checks both the UI and what the server saved. registerForm and fill build and submit the
 * RegisterFgt form, and fill retypes every field, so each step changes one input. avatar walks the
 * album pick and the crop, and passes each activity result back to the calling screen by hand. The
 * profile test runs User1Aty, User2SchoolAty and User3JobAty in order, each started by the
 * previous screen's complete button, then reads the member record back and looks for every value
 * entered.
 */
package com.ralrevex.electricitylife.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.function.ClipImageAty;
import com.ralrevex.electricitylife.ui.aty.function.TextAty;
import com.ralrevex.electricitylife.ui.aty.job.IndustryCategoryAty;
import com.ralrevex.electricitylife.ui.aty.login.IdentityChoiceAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.login.User1Aty;
import com.ralrevex.electricitylife.ui.aty.login.User2SchoolAty;
import com.ralrevex.electricitylife.ui.aty.login.User3JobAty;
import com.ralrevex.electricitylife.ui.aty.sys.FeedbackAty;
import com.ralrevex.electricitylife.ui.fgt.login.RegisterFgt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, then complete the profile after registering. */
public class RegisterTest extends AccountHarness {

    /**
     * Opens the login screen and switches to the register tab, returning the RegisterFgt view so
     * that fields are looked up inside the fragment rather than the activity.
     */
    private View registerForm() throws Exception {
        Activity login = open(LoginAty.class, new Intent());
        tap(root(login), R.id.rl_register);
        return fgt(login, RegisterFgt.class);
    }

    /**
     * Types all four text fields, sets the agreement box and submits; because every field is
     * rewritten on each call, no value from the previous step is left behind.
     */
    private static void fill(View f, String phone, String code, String pwd, String again, boolean agree) throws Exception {
        type(f, R.id.et_phone, phone);
        type(f, R.id.et_yzm, code);
        type(f, R.id.et_pwd, pwd);
        type(f, R.id.et_pwd_again, again);
        ((CheckBox) f.findViewById(R.id.cb_deal)).setChecked(agree);
        tap(f, R.id.tv_complete);
    }

    @Test
    public void registerWithPhoneCodeAndPassword() throws Exception {
        View f = registerForm();
        // The code is requested first so the server has one to hand back through lastCode; the
        // same number must then be typed into the form.
        smsCode(f, "13912345678");
        fill(f, "13912345678", server.lastCode("13912345678"), "pass1234", "pass1234", true);
        // Registration passes through the identity choice screen on its way to the main screen;
        // after that, the stored login flag, the account and the token are checked against the
        // server.
        started(IdentityChoiceAty.class);
        started(MainAty.class);
        assertTrue(SharedPreUtils.isLogin());
        assertEquals("13912345678", SharedPreUtils.getStringSharePre("account"));
        assertTrue(api("Member/memberBaseData", "token", MyStatic.token).contains("\"code\":\"1\""));
    }

    @Test
    public void registerChecksEveryFieldAndServerRefusals() throws Exception {
        View f = registerForm();
        // Each call differs from a valid form in one input only, so each tip names the single
        // check it hits: empty phone, a ten-digit phone, empty code, empty password, a
        // five-character password below the six minimum, empty confirmation, a mismatched
        // confirmation, the agreement left unchecked, then a wrong code that the server refuses.
        fill(f, "", "1", "123456", "123456", true);
        waitTip(f.getContext().getString(R.string.input_phone));
        fill(f, "1391234567", "1", "123456", "123456", true);
        waitTip(f.getContext().getString(R.string.input_right_phone));
        fill(f, "13912345678", "", "123456", "123456", true);
        waitTip("请输入验证码");
        fill(f, "13912345678", "1", "", "123456", true);
        waitTip("请输入密码");
        fill(f, "13912345678", "1", "12345", "12345", true);
        waitTip("请输入至少6位的密码");
        fill(f, "13912345678", "1", "123456", "", true);
        waitTip("请输入确认密码");
        fill(f, "13912345678", "1", "123456", "123457", true);
        waitTip("请输入相同密码");
        fill(f, "13912345678", "1", "123456", "123456", false);
        waitTip("请点击同意协议");
        fill(f, "13912345678", "000000", "123456", "123456", true);
        waitTip("验证码错误");
        // 13800000001 is already registered, so the refusal comes when the code is requested,
        // before any submit.
        type(f, R.id.et_phone, "13800000001");
        tap(f, R.id.tv_yzm);
        waitTip("该手机号已注册");
        // None of the refused attempts may open a screen.
        assertEquals(null, nextStarted());

        // The agreement link opens TextAty with the id extra checked here, and the text screen
        // must then show the agreement title.
        tap(f, R.id.tv_deal);
        Intent deal = started(TextAty.class);
        assertEquals("98", deal.getStringExtra("id"));
        Activity text = follow(deal);
        waitFor(() -> texts(root(text)).contains("用户服务协议"));
    }

    @Test
    public void completeProfileAfterRegistering() throws Exception {
        Activity identity = open(IdentityChoiceAty.class, new Intent());
        // Choosing the company identity leaves the app for a browser view of the company site
        // instead of opening a profile screen.
        tap(root(identity), R.id.ll_rb_company);
        tap(root(identity), R.id.tv_complete);
        Intent web = started(null);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://company.app-service.example/index.php/index/company", web.getDataString());
        // The personal path needs a logged-in member, since the profile steps save against that
        // member's token.
        loginAs("13800000004");
        tap(root(identity), R.id.ll_rb_user);
        tap(root(identity), R.id.tv_complete);
        Activity user1 = follow(started(User1Aty.class));
        View r = root(user1);
        Uri photo = avatar(user1, r);
        type(r, R.id.et_nickname, "赵小六");
        type(r, R.id.et_phone, "13600000004");
        // The sex picker uses the same dialog row id as the photo source dialog; this row gives
        // the value that is saved as sex 1.
        tap(r, R.id.ll_sex);
        pickRow(R.id.tv_pic_album);
        assertEquals("女", ((TextView) r.findViewById(R.id.tv_sex)).getText().toString());
        tap(r, R.id.ll_birthday);
        // Month 5 is shown as 05, with the date formatted as year-month-day.
        pickDate(1998, 5, 6);
        assertEquals("1998-05-06", ((TextView) r.findViewById(R.id.tv_birthday)).getText().toString());
        tap(r, R.id.ll_address);
        // The picked indices must land on the city and district shown here; the codes saved for
        // them are checked at the end.
        pickCity(2, 1, 0);
        assertEquals("深圳市-南山区", ((TextView) r.findViewById(R.id.tv_address)).getText().toString());
        tap(r, R.id.ll_intro);
        Intent introIntent = started(FeedbackAty.class);
        Activity intro = follow(introIntent);
        type(root(intro), R.id.et, "踏实肯干");
        tap(root(intro), R.id.tv_complete);
        waitFor(intro::isFinishing);
        // Robolectric does not pass an activity result back on its own, so the intro screen's
        // result is delivered to User1Aty by hand; the row then shows the edit label rather than
        // the typed text.
        shadowOf(user1).receiveResult(introIntent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("修改", ((TextView) r.findViewById(R.id.tv_intro)).getText().toString());
        tap(r, R.id.tv_complete);

        Activity user2 = follow(started(User2SchoolAty.class));
        View s = root(user2);
        type(s, R.id.et_school, "华北电力大学");
        type(s, R.id.et_specialty, "电气工程");
        // The education row is tapped again until an AlertDialog is the latest dialog, because the
        // choices may not be ready at the first tap.
        waitFor(() -> {
            tap(s, R.id.ll_education);
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
        });
        pickItem(3);
        // Choosing "not yet graduated" reveals the grade row, which stays hidden otherwise.
        tap(s, R.id.rb_flase);
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_grade).getVisibility());
        tap(s, R.id.ll_grade);
        pickItem(1);
        tap(s, R.id.tv_complete);

        Activity user3 = follow(started(User3JobAty.class));
        View j = root(user3);
        tap(j, R.id.rb_flase);
        tap(j, R.id.ll_address);
        pickCity(1, 0, 1);
        tap(j, R.id.ll_trade);
        Intent tradeIntent = started(IndustryCategoryAty.class);
        Activity trade = follow(tradeIntent);
        View rv = root(trade).findViewById(R.id.rv_bottom);
        // The category list fills asynchronously, so rows are tapped only after all seven have
        // loaded.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) rv).getAdapter().getItemCount() == 7);
        // Rows 1 and 4 give the two names joined by a comma, and they are saved as industry 2,5.
        tapRow(rv, 1);
        tapRow(rv, 4);
        tap(root(trade), R.id.tv_right);
        waitFor(trade::isFinishing);
        shadowOf(user3).receiveResult(tradeIntent, shadowOf(trade).getResultCode(), shadowOf(trade).getResultIntent());
        assertEquals("电力工程,电网运维", ((TextView) j.findViewById(R.id.tv_industry_name)).getText().toString());
        tap(j, R.id.tv_complete);
        started(MainAty.class);

        String saved = api("Member/memberBaseData", "token", MyStatic.token);
        // Each fragment must appear in the saved record: the typed texts, the picked indices saved
        // as codes (education pick 3 as 4, grade pick 1 as 2) and the uploaded head image path.
        for (String part : new String[]{"\"nickname\":\"赵小六\"", "\"tel\":\"13600000004\"", "\"sex\":\"1\"", "\"age\":\"1998-05-06\"",
                "\"city\":\"440300\"", "\"area\":\"440305\"", "\"oneself\":\"踏实肯干\"", "\"school\":\"华北电力大学\"", "\"education\":\"4\"",
                "\"s_over\":\"1\"", "\"grade\":\"2\"", "\"major\":\"电气工程\"", "\"is_position\":\"2\"", "\"work_place\":\"110100\"",
                "\"work_area\":\"110108\"", "\"industry\":\"2,5\"", "/upload/head_4_"}) {
            assertTrue(part + " in " + saved, saved.contains(part));
        }
    }

    /** The album's part: a picked photo, cropped in ClipImageAty; returns the photo. */
    static Uri avatar(Activity screen, View r) throws Exception {
        // Granting camera and storage up front keeps the picker from stopping at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A real 400 by 300 PNG is written to the cache so that the crop screen has an image to
        // decode.
        File file = new File(screen.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri photo = Uri.fromFile(file);
        tap(r, R.id.ll_head);
        pickRow(R.id.tv_pic_album);
        // The album row must fire ACTION_PICK on external images; the result of that pick is then
        // faked with the file's URI.
        Intent pick = started(null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The picked URI must reach the crop screen unchanged, and confirming the crop must finish
        // that screen before its result goes back.
        Intent clipIntent = started(ClipImageAty.class);
        assertEquals(photo, clipIntent.getData());
        Activity clip = follow(clipIntent);
        tap(root(clip), R.id.bt_ok);
        assertTrue(clip.isFinishing());
        shadowOf(screen).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        return photo;
    }
}
