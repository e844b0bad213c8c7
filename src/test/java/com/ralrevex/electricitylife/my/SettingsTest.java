/*
 * Drives the settings list screen and the screens it opens, in Robolectric. openRow logs in,
 * clicks a row of the settings RecyclerView and follows the activity that the click starts; row 3
 * leads to feedback and row 4 to About us. The cache test writes its own file before opening the
 * list, so row 2 has a known size to show and then clear. The company-profile test opens the same
 * editing screen directly with a different action, and that screen returns its text as a result
 * instead of submitting it.
 */
package com.ralrevex.electricitylife.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.sys.AboutUsAty;
import com.ralrevex.electricitylife.ui.aty.sys.FeedbackAty;
import com.ralrevex.electricitylife.ui.aty.sys.SysSetAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, clearing the cache and About us, from the settings screen. */
public class SettingsTest extends MyJobs {

    private Activity settings;

    /**
     * Logs in as the first test user, opens SysSetAty, clicks the row at position and returns the
     * activity started by that click, taken through nextStarted and follow.
     */
    private Activity openRow(int position) throws Exception {
        loginAs("13800000001");
        settings = open(SysSetAty.class, new Intent());
        row((RecyclerView) settings.findViewById(R.id.rv), position).performClick();
        return follow(nextStarted());
    }

    /** The text of the latest tip (a toast with an icon above its text). */
    private static String tip() {
        Toast t = ShadowToast.getLatestToast();
        // Gives null when no toast has been shown or the toast has no custom view; otherwise it
        // gives the first text found in that view, which is the message under the icon. Toasts
        // without an icon are read through plainToast instead.
        return t == null || t.getView() == null ? null : texts(t.getView()).get(0);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefusedByTheServer() throws Exception {
        // The feedback row leads to a screen whose intent action is feed_back, the mode checked
        // here by its hint.
        final Activity feedback = openRow(3);
        assertEquals("feed_back", feedback.getIntent().getAction());
        assertEquals("请写下您的宝贵意见", ((TextView) feedback.findViewById(R.id.et)).getHint().toString());
        // Submitting with an empty text must give the tip and leave the screen open; the non-empty
        // submit that follows finishes the screen.
        tap(feedback, R.id.tv_complete);
        waitFor(() -> "请输入反馈内容".equals(tip()));
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et, "希望增加夜间模式");
        tap(feedback, R.id.tv_complete);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", plainToast());
    }

    /** The company introduction, saved, goes back to the screen that opened it. */
    @Test
    public void companyProfileIsHandedBackOnSave() throws Exception {
        // Opened directly with the company_profile action and no loginAs call, the screen hands
        // the typed text back under the param extra with RESULT_OK.
        Activity profile = open(FeedbackAty.class, new Intent("company_profile"));
        type(profile, R.id.et, "主营电力设备安装");
        tap(profile, R.id.tv_complete);
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("主营电力设备安装", shadowOf(profile).getResultIntent().getStringExtra("param"));
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws Exception {
        loginAs("13800000001");
        // The 2048-byte file is written before the list is built so its size is counted: 2048 /
        // 1024 = 2, shown as 2.00KB in row 2.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        settings = open(SysSetAty.class, new Intent());
        RecyclerView rv = settings.findViewById(R.id.rv);
        assertEquals("2.00KB", text(row(rv, 2), R.id.tv_num));
        row(rv, 2).performClick();
        // Clicking the cache row shows an AlertDialog, and its positive button starts the
        // clearing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle(50) gives the clearing and the row refresh time to run before row 2 is read again
        // as 0.0Byte.
        settle(50);
        assertEquals("0.0Byte", text(row(rv, 2), R.id.tv_num));
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsShowsAppNameAndContent() throws Exception {
        // The info text arrives after the screen opens, hence waitFor, and the app name and
        // company text are checked only after it has.
        final Activity about = openRow(4);
        assertTrue(about instanceof AboutUsAty);
        waitFor(() -> text(about, R.id.tv_info).contains("职业技能学习与就业服务"));
        assertEquals("电工学堂", text(about, R.id.tv_app_name));
        assertTrue(text(about, R.id.tv_company).contains("400-800-1234"));
    }
}
