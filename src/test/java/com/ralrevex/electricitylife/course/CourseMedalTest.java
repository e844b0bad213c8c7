/*
 * Covers the medal level, the electronic certificate and the per-lesson scholarship. One member
 * has not yet graduated and another has graduated. The certificate tests grant storage permissions
 * first, because saving writes a JPEG under external storage and then broadcasts a media scan. The
 * failure paths check the toast shown and that no broadcast or file results.
 */
package com.ralrevex.electricitylife.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.function.TextAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.my.CertificateAty;
import com.ralrevex.electricitylife.ui.aty.my.MedalLevelAty;
import com.ralrevex.electricitylife.ui.aty.my.MyCoinActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseMedalTest extends CourseSteps {

    /** Before graduation the level stays locked; after it the medal counts and the certificate opens. */
    @Test
    public void medalLevelOpensTheCertificateOnlyAfterGraduation() throws Exception {
        loginAs("13800000002");
        Activity level = open(MedalLevelAty.class, new Intent());
        // Waits for the loading dialog to close, which means the reply has been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("完成全部课程即可毕业", text(level, R.id.tv_hint));
        // A member who has not graduated cannot use the more button.
        assertFalse(level.findViewById(R.id.iv_more).isEnabled());

        // Switches the session to the graduated member within the same test. A fresh screen is
        // opened so it reads the new login.
        loginAs("13800000001");
        final Activity graduate = open(MedalLevelAty.class, new Intent());
        waitFor(() -> text(graduate, R.id.tv_hint).equals("恭喜学成毕业"));
        // tv_1 to tv_3 show the three medal states, and only the first is reached.
        assertEquals(Arrays.asList("已达成", "未达成", "未达成"),
                Arrays.asList(text(graduate, R.id.tv_1), text(graduate, R.id.tv_2), text(graduate, R.id.tv_3)));
        assertTrue(graduate.findViewById(R.id.iv_more).isSelected());
        tap(graduate.findViewById(R.id.iv_more));
        started(CertificateAty.class);
    }

    /** The certificate names the member and the graduation date, and is saved as a picture. */
    @Test
    public void certificateIsShownAndSaved() throws Exception {
        loginAs("13800000001");
        // The permissions are granted before opening the screen so the save path gets past its
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity certificate = open(CertificateAty.class, new Intent());
        waitFor(() -> text(certificate, R.id.tv_name).equals("张三"));
        assertEquals(Arrays.asList("2019", "06", "18"), Arrays.asList(text(certificate, R.id.tv_year),
                text(certificate, R.id.tv_month), text(certificate, R.id.tv_day)));
        tap(certificate.findViewById(R.id.tv_complete));
        File saved = new File(Environment.getExternalStorageDirectory(), "test/电子证书.jpg");
        // On success the toast appends the absolute path of the saved file.
        assertEquals("保存成功!" + saved.getAbsolutePath(), toast());
        assertTrue(saved.length() > 0);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast must be the media scan for the saved picture.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        // A file that cannot be written is reported, with no success and no media scan.
        assertTrue(saved.delete() && saved.mkdir());
        // Counts the broadcasts before the second save, so the check after it shows that no scan
        // was sent.
        int sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        tap(certificate.findViewById(R.id.tv_complete));
        assertEquals("保存失败!", toast());
        assertEquals(sent, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    /** With nothing loaded (the server sends to the login) the download only asks to load again. */
    @Test
    public void certificateWithoutDataIsNotSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity certificate = open(CertificateAty.class, new Intent());
        // Without a session, the server's reply leads the app to start the login screen. The
        // certificate then has no data.
        assertEquals(LoginAty.class.getName(), awaitStarted().getComponent().getClassName());
        tap(certificate.findViewById(R.id.tv_complete));
        // Saving with nothing loaded shows this toast and writes no file.
        assertEquals("请从新请求网络", toast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "test/电子证书.jpg").exists());
    }

    /** The scholarship in all and per lesson, grouped by chapter; the info icon opens the rules. */
    @Test
    public void scholarshipPerLessonIsListed() throws Exception {
        loginAs("13800000002");
        final Activity coins = open(MyCoinActivity.class, new Intent());
        // The total coins fill tv_coin, and tv_score repeats the same value.
        waitFor(() -> text(coins, R.id.tv_coin).equals("9"));
        assertEquals("9", text(coins, R.id.tv_score));
        idleFor(100);
        RecyclerView chapters = coins.findViewById(R.id.rv);
        // Rows are grouped under the chapter heading. Each lesson row shows its name followed by
        // two values.
        assertEquals(Arrays.asList("第一章 电工基础", "第一节 电路的基本概念", "5", "5", "第二节 欧姆定律与电阻", "4", "4"),
                texts(chapters));
        tap(((MyTitleBarView) coins.findViewById(R.id.my_title)).getIvRight());
        // The title bar's right icon opens TextAty, passing this id as the "id" extra.
        assertEquals("97", started(TextAty.class).getIntent().getStringExtra("id"));
    }
}
