/*
 * Edits a logged-in user's profile end to end in PersionInfoAty and reads the saved record back
 * from the backend. A save while the profile failed to load is refused first; then the screen is
 * reached from the My tab. Avatar, sex, school status, grade, job address and industry are all
 * changed, and each result screen (camera, clip, industry picker) is handed back by hand through
 * receiveResult. A final api call confirms every field that was stored.
 */
package com.ralrevex.electricitylife.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.function.ClipImageAty;
import com.ralrevex.electricitylife.ui.aty.job.IndustryCategoryAty;
import com.ralrevex.electricitylife.ui.aty.login.PersionInfoAty;
import com.ralrevex.electricitylife.ui.fgt.MyFgt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the personal profile and resume in PersionInfoAty. */
public class ProfileTest extends AccountHarness {

    /** The device's media scanner, which the camera intent asks about its output file; it keeps the file's Uri. */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * Answers the camera flow's query by wrapping the given path in a file Uri under
         * EXTRA_STREAM. The other overrides do nothing; onCreate returns true so Robolectric
         * accepts the provider.
         */
        @Override
        public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void editProfileWithCameraAvatarAndIndustry() throws Exception {
        loginAs("13800000001");
        // a save while the profile failed to load sends nothing
        System.setProperty("electricitylife.backend", "http://127.0.0.1:1");
        // Port 1 on localhost refuses the connection, so the profile load fails. The backend is
        // pointed back at the server before the save, so a save that tried to send would reach it.
        Activity offline = open(PersionInfoAty.class, new Intent());
        quiet();
        System.setProperty("electricitylife.backend", server.url());
        tap(root(offline), R.id.iv_right);
        quiet();
        // The no-network tip and the open screen show the save was refused and the screen did not
        // close.
        assertEquals("请检查网络", toast());
        assertFalse(offline.isFinishing());
        MainAty main = open(MainAty.class, new Intent());
        ((android.view.ViewGroup) main.findViewById(R.id.tab_title)).getChildAt(3).performClick();
        idle();
        tap(fgt(main, MyFgt.class), R.id.iv_pic);
        Activity info = follow(started(PersionInfoAty.class));
        View r = root(info);
        // The nickname is filled in only when the profile reply arrives, so its appearance marks
        // the loaded state that the following asserts read.
        waitFor(() -> text(r, R.id.et_nickname).equals("张三"));
        assertEquals("男", text(r, R.id.tv_sex));
        assertEquals("深圳市-南山区", text(r, R.id.tv_address));
        assertEquals("电力工程,新能源", text(r, R.id.tv_industry_name));
        // With the profile as loaded, the grade row is hidden; it is tapped later after rb_flase
        // is chosen.
        assertEquals(View.GONE, r.findViewById(R.id.ll_grade).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers MediaScanner under the media store authority so the camera step can resolve
        // its output file.
        org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        tap(r, R.id.ll_head);
        pickRow(R.id.tv_camera);
        Intent camera = started(null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real 300 by 400 JPEG to the camera's output path, so the clip screen has an
        // image to load.
        try (FileOutputStream out = new FileOutputStream(new File(shot.getPath()))) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent clipIntent = started(ClipImageAty.class);
        // The clip screen receives the same Uri the camera was told to write to.
        assertEquals(shot, clipIntent.getData());
        Activity clip = follow(clipIntent);
        tap(root(clip), R.id.bt_ok);
        // Passes the clip screen's result code and data back to the profile screen, as the system
        // would on return.
        shadowOf(info).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        ((EditText) r.findViewById(R.id.et_nickname)).setText("张三丰");
        tap(r, R.id.ll_sex);
        // The sex choice is made through the row with id tv_pic_album; the saved record later
        // shows sex 1.
        pickRow(R.id.tv_pic_album);
        tap(r, R.id.rb_flase);
        tap(r, R.id.ll_grade);
        // List row 2 is shown as the third-year grade and is saved with grade 3, one more than the
        // row index.
        pickItem(2);
        assertEquals("大三", text(r, R.id.tv_grade));
        tap(r, R.id.rb_job_flase);
        tap(r, R.id.ll_job_address);
        // Sets the three city wheels to indexes 3, 1 and 0; the test expects the job address label
        // that follows.
        pickCity(3, 1, 0);
        assertEquals("苏州市-姑苏区", text(r, R.id.tv_job_address));

        // Before the industry list has come (here: no connection), 确定 saves and returns nothing.
        System.setProperty("electricitylife.backend", "http://127.0.0.1:1");
        // Opened with two industries preselected while the backend cannot be reached, the screen
        // stays open after 确定.
        Activity early = open(IndustryCategoryAty.class, new Intent().putExtra("industry", "2,3"));
        tap(root(early), R.id.tv_right);
        assertFalse(early.isFinishing());
        System.setProperty("electricitylife.backend", server.url());

        tap(r, R.id.ll_trade);
        Intent tradeIntent = started(IndustryCategoryAty.class);
        assertEquals("2,3", tradeIntent.getStringExtra("industry"));
        Activity trade = follow(tradeIntent);
        View t = root(trade);
        RecyclerView top = t.findViewById(R.id.rv_top);
        // The top list starts with the two preselected industries from the extra "2,3".
        waitFor(() -> top.getAdapter().getItemCount() == 2);
        // A tap on bottom row 0 drops the count to 1; rows 6 and 2 together bring it to 2; a tap
        // on top row 1 leaves one. Only industry 3 is saved.
        tapRow(t.findViewById(R.id.rv_bottom), 0);
        assertEquals(1, top.getAdapter().getItemCount());
        tapRow(t.findViewById(R.id.rv_bottom), 6);
        tapRow(t.findViewById(R.id.rv_bottom), 2);
        assertEquals(2, top.getAdapter().getItemCount());
        tapRow(top, 1);
        assertEquals(1, top.getAdapter().getItemCount());
        tap(t, R.id.tv_right);
        // Confirming finishes the picker, and its result is passed back by hand; the label then
        // shows only the remaining industry.
        waitFor(trade::isFinishing);
        shadowOf(info).receiveResult(tradeIntent, shadowOf(trade).getResultCode(), shadowOf(trade).getResultIntent());
        assertEquals("新能源", text(r, R.id.tv_industry_name));

        tap(r, R.id.iv_right);
        waitTip("修改成功");
        assertTrue(info.isFinishing());
        // Reads the stored record back with the session token. The head path prefix confirms the
        // clipped avatar was uploaded alongside the edited fields.
        String saved = api("Member/memberBaseData", "token", MyStatic.token);
        for (String part : new String[]{"\"nickname\":\"张三丰\"", "\"sex\":\"1\"", "\"s_over\":\"1\"", "\"grade\":\"3\"",
                "\"is_position\":\"2\"", "\"work_place\":\"320500\"", "\"work_area\":\"320508\"", "\"industry\":\"3\"",
                "\"school\":\"华南电力职业学院\"", "/upload/head_1_"}) {
            assertTrue(part + " in " + saved, saved.contains(part));
        }
    }
}
