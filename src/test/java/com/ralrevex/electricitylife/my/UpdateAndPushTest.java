/*
 * Covers the version check that runs when MainAty opens, and the routing of tapped push
 * notifications. The update tests differ only in the installed versionCode: left as it is, an
 * AlertDialog offers the update and its positive button starts an ACTION_VIEW intent for the apk
 * on the test server; set to 2, the check ends with no AlertDialog. opened() sends the push
 * service's notification-opened broadcast with a JSON extra and returns the activity intent that
 * the app's receiver starts, so each msg_type can be checked against its screen.
 */
package com.ralrevex.electricitylife.my;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.function.MatchAty;
import com.ralrevex.electricitylife.ui.aty.function.RvAty;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;
import com.ralrevex.electricitylife.ui.aty.my.MyIntegralAty;
import com.ralrevex.electricitylife.ui.aty.my.PostedResumeAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check and its download; opening a push notification. */
public class UpdateAndPushTest extends MyJobs {

    @Test
    public void newerVersionOffersItsDownloadInTheBrowser() throws Exception {
        // Unlike currentVersionOffersNoUpdate, the package's versionCode is left unchanged here,
        // so the check is expected to offer an update.
        open(MainAty.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("有新版本更新", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = nextStarted();
        // Intents started before the download are skipped until the first ACTION_VIEW one, which
        // is the one carrying the apk URL.
        while (!Intent.ACTION_VIEW.equals(download.getAction())) {
            download = nextStarted();
        }
        assertEquals(Uri.parse(server.url() + "/download/app-2.apk"), download.getData());
    }

    @Test
    public void currentVersionOffersNoUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Setting the installed versionCode to 2 on the shadow package manager makes the app count
        // as current before MainAty runs its check.
        info.versionCode = 2;
        open(MainAty.class, new Intent());
        // The loading dialog closes when the check's reply has been handled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** What the push service broadcasts when its notification is tapped. */
    private static Intent opened(String extra) {
        // The broadcast carries the app's package name as category and the JSON under EXTRA_EXTRA.
        // Idling the main looper lets the receiver run before the started intent is read, and that
        // intent is null when the receiver starts nothing.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void matchPushShowsWhoFollowedMeThenCloses() throws Exception {
        // msg_type 1 opens MatchAty with FLAG_ACTIVITY_NEW_TASK, which Android requires when an
        // activity is started from outside an activity. The screen shows the nickname and company
        // from the JSON and then finishes by itself.
        Intent match = opened("{\"msg_type\":\"1\",\"nickname\":\"华电人事\",\"company\":\"华南电网\",\"head_pic\":\"\"}");
        assertEquals(MatchAty.class.getName(), match.getComponent().getClassName());
        assertTrue((match.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        final Activity shown = follow(match);
        assertEquals("华电人事", text(shown, R.id.tv_name));
        assertEquals("华南电网", text(shown, R.id.tv_company));
        waitFor(shown::isFinishing);
    }

    @Test
    public void pushTypesOpenTheirScreensAndBadExtrasOpenNone() throws Exception {
        // msg_type 2 to 5 lead to PostedResumeAty (action postedResume), MyIntegralAty, SysMsgAty
        // and RvAty (action attention_to_my). JSON with no msg_type falls back to MainAty with no
        // action, and an extra that is not JSON starts nothing.
        Intent posted = opened("{\"msg_type\":\"2\"}");
        assertEquals(PostedResumeAty.class.getName(), posted.getComponent().getClassName());
        assertEquals("postedResume", posted.getAction());
        assertEquals(MyIntegralAty.class.getName(), opened("{\"msg_type\":\"3\"}").getComponent().getClassName());
        assertEquals(SysMsgAty.class.getName(), opened("{\"msg_type\":\"4\"}").getComponent().getClassName());
        Intent follows = opened("{\"msg_type\":\"5\"}");
        assertEquals(RvAty.class.getName(), follows.getComponent().getClassName());
        assertEquals("attention_to_my", follows.getAction());
        Intent other = opened("{}");
        assertEquals(MainAty.class.getName(), other.getComponent().getClassName());
        assertNull(other.getAction());
        assertNull(opened("not json"));
    }
}
