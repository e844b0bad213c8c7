/*
 * Robolectric tests that open the job screen as a guest, as two members and as a staff member, and
 * check what each one sees and may do. They cover collecting and uncollecting, the screens each
 * button starts, and applying through the position chooser. The helper job builds the screen for a
 * job id. The helper chooser starts from that screen, taps apply and follows into the position
 * chooser. The login from loginAs and the backend address in the system property
 * "electricitylife.backend" carry over between calls in a test. The no-connection case points that
 * property at a closed local port, and it does so last, after every server step has run.
 */
package com.ralrevex.electricitylife.job;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.job.ApplyChooseDialogAty;
import com.ralrevex.electricitylife.ui.aty.job.CompanyInfoAty;
import com.ralrevex.electricitylife.ui.aty.job.DialogBoxAty;
import com.ralrevex.electricitylife.ui.aty.job.ERQAnsweAty;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.login.PersionInfoAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A job and its company, collect and uncollect; apply to the job. */
public class JobCompanyTest extends JobScreens {

    /**
     * The job id travels in the "param" extra, and setup() takes the screen through create, start
     * and resume. The returned controller lets callers pause and resume the screen later.
     */
    static ActivityController<JobInfoAty> job(String id) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JobInfoAty.class).putExtra("param", id);
        final ActivityController<JobInfoAty> c = Robolectric.buildActivity(JobInfoAty.class, intent).setup();
        // The wait is on tv_company1 having text, so callers get a screen already filled from the
        // server. The controller is held in a final local so the lambda can capture it.
        waitFor(() -> text(c.get(), R.id.tv_company1).length() > 0);
        return c;
    }

    /**
     * The first check runs before any login, so the apply button is tested for a guest. The rest
     * runs as a member whose job 5 is not matched.
     */
    @Test
    public void viewJobAndCompanyCollectAndUncollect() throws Exception {
        // A guest's job comes without a match state and offers the apply button.
        assertTrue(job("5").get().findViewById(R.id.tv_test).isEnabled());
        loginAs("13800000001");
        final JobInfoAty aty = job("5").get();
        assertTrue(shown(aty).containsAll(Arrays.asList("职位详情", "苏州安居智能家居有限公司", "黄金会员", "实习生 2人",
                "运营和业务经理 2人", "4千-7千/月", "苏州市姑苏区人民路100号", "3人报名", "五险一金", "弹性工作", "申请工作")));
        assertTrue(aty.findViewById(R.id.tv_test).isEnabled());
        // An unmatched job hides both the reward section and the attention marker. The matched job
        // in the next test shows them.
        assertEquals(View.GONE, aty.findViewById(R.id.ll_xuanshang).getVisibility());
        assertEquals(View.GONE, aty.findViewById(R.id.tv_attention).getVisibility());

        final View collect = aty.findViewById(R.id.tv_collect);
        // Collect starts unselected here. Tapping twice returns it to that state, so the seeded
        // collection is unchanged for later tests.
        assertFalse(collect.isSelected());
        tap(collect);
        waitFor(() -> collect.isSelected());
        assertEquals("收藏成功", toast());
        tap(collect);
        waitFor(() -> !collect.isSelected());
        assertEquals("取消收藏成功", toast());

        tap(aty.findViewById(R.id.tv_share));
        // nextStarted hands over the newest started intent. Only its target class is checked, and
        // share is not followed.
        assertEquals(ShareAty.class.getName(), nextStarted().getComponent().getClassName());
        tap(aty.findViewById(R.id.rl_company));
        Intent next = nextStarted();
        assertEquals(CompanyInfoAty.class.getName(), next.getComponent().getClassName());
        // While the member is not matched to this company, the phone and email lines show a
        // placeholder in place of the contact details.
        final Activity company = follow(next);
        waitFor(() -> text(company, R.id.tv_company).length() > 0);
        assertTrue(shown(company).containsAll(Arrays.asList("公司详情", "苏州安居智能家居有限公司", "提供智能照明与家庭用电安全解决方案。",
                "实习生 2人 | 运营和业务经理 2人", "联系电话: 未匹配成功暂不能查看", "公司邮箱: 未匹配成功暂不能查看")));
    }

    /**
     * Job 1 is matched for this member. The apply button shows the matched label and is disabled,
     * collect is already selected, and the reward question preview is shown. text_whole passes the
     * job's id to the answers list.
     */
    @Test
    public void matchedCompanyShowsContactsAndStaffAreRefused() throws Exception {
        loginAs("13800000001");
        JobInfoAty aty = job("1").get();
        assertEquals("匹配成功", text(aty, R.id.tv_test));
        assertFalse(aty.findViewById(R.id.tv_test).isEnabled());
        assertTrue(aty.findViewById(R.id.tv_collect).isSelected());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.tv_attention).getVisibility());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.ll_xuanshang).getVisibility());
        assertTrue(text(aty, R.id.text_content).startsWith("新入职的实习生进入配电房作业前"));
        tap(aty.findViewById(R.id.text_whole));
        Intent answers = nextStarted();
        assertEquals(ERQAnsweAty.class.getName(), answers.getComponent().getClassName());
        assertEquals("1", answers.getStringExtra("id"));
        tap(aty.findViewById(R.id.rl_company));
        final Activity company = follow(nextStarted());
        waitFor(() -> text(company, R.id.tv_company).length() > 0);
        assertEquals("联系电话: 0755-86001234", text(company, R.id.tv_phone));
        assertEquals("公司邮箱: hr@xingneng.example", text(company, R.id.tv_email));

        // A staff login is refused on all four controls with the same toast. The toast is reset
        // before each tap, so each assertion reads that tap's message and not the one left from
        // the previous tap.
        loginAs("13800000003");
        aty = job("1").get();
        for (int id : new int[]{R.id.rl_company, R.id.tv_test, R.id.tv_share, R.id.tv_collect}) {
            org.robolectric.shadows.ShadowToast.reset();
            tap(aty.findViewById(id));
            assertEquals("您是在岗员工，暂无法使用此功能!", toast());
        }
        // After a short settle, nextStarted finds nothing started and collect stays unselected, so
        // none of the refused taps took effect.
        settle(300);
        assertNull(nextStarted());
        assertFalse(aty.findViewById(R.id.tv_collect).isSelected());
    }

    /** Taps 申请工作 and opens the position chooser the job screen starts. */
    static Activity chooser(ActivityController<JobInfoAty> c) throws Exception {
        tap(c.get().findViewById(R.id.tv_test));
        Intent next = nextStarted();
        assertEquals(ApplyChooseDialogAty.class.getName(), next.getComponent().getClassName());
        // Pausing the job screen here pairs with the later c.resume() in applyToJob. That resume
        // is where the test expects the screen to show the new status.
        c.pause();
        return follow(next);
    }

    /**
     * Pressing next with no position checked keeps the chooser open. After a choice, the chooser
     * finishes, and the resumed job screen shows the pending label with its button disabled. The
     * applicant count goes from 3 to 4.
     */
    @Test
    public void applyToJob() throws Exception {
        loginAs("13800000001");
        ActivityController<JobInfoAty> c = job("5");
        final Activity choose = chooser(c);
        assertEquals("5", choose.getIntent().getStringExtra("id"));
        tap(choose.findViewById(R.id.tv_next));
        assertEquals("请选择职位", toast());
        assertFalse(choose.isFinishing());
        ((RadioButton) choose.findViewById(R.id.rb_pm)).setChecked(true);
        tap(choose.findViewById(R.id.tv_next));
        waitFor(() -> choose.isFinishing());
        assertEquals("申请成功", toast());
        c.resume();
        waitFor(() -> "申请中".equals(text(c.get(), R.id.tv_test)));
        assertFalse(c.get().findViewById(R.id.tv_test).isEnabled());
        assertEquals("4人报名", text(c.get(), R.id.tv_apply));
    }

    /**
     * Three refusals in turn. A member with unfinished lessons gets a prompt. A resume with an
     * empty major is sent to the profile. A lost connection leaves the chooser open.
     */
    @Test
    public void unfinishedCoursesIncompleteResumeAndNoNetwork() throws Exception {
        // Lessons not all passed: the learning prompt sends the member to the study tab.
        loginAs("13800000002");
        tap(job("5").get().findViewById(R.id.tv_test));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("企业希望您完成全部课程学习，然后再面试。", "继续学习")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        Intent main = nextStarted();
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        // MainAty is told which screen sent it through "action", and it gets the tab position 1
        // through "index". The -1 default makes a missing extra fail the check.
        assertEquals("JobInfoAty", main.getStringExtra("action"));
        assertEquals(1, main.getIntExtra("index", -1));

        // A resume without a major: the server asks for it and the app leads to the profile.
        String token = loginAs("13800000001").get("token");
        // The returned token is used to clear the major on the server. The next application is
        // then refused for an incomplete resume.
        saveProfile(token, "major", "");
        final Activity choose = chooser(job("5"));
        ((RadioButton) choose.findViewById(R.id.rb_jackaroo)).setChecked(true);
        tap(choose.findViewById(R.id.tv_next));
        waitFor(() -> choose.isFinishing());
        Intent box = nextStarted();
        assertEquals(DialogBoxAty.class.getName(), box.getComponent().getClassName());
        Activity dialog = follow(box);
        tap(dialog.findViewById(R.id.tv_next));
        assertEquals(PersionInfoAty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dialog.isFinishing());

        // No connection.
        final Activity again = chooser(job("5"));
        // The backend is redirected only after the chooser has loaded, so only the apply request
        // meets the closed port.
        System.setProperty("electricitylife.backend", "http://127.0.0.1:1");
        ((RadioButton) again.findViewById(R.id.rb_pm)).setChecked(true);
        tap(again.findViewById(R.id.tv_next));
        waitFor(() -> "网络连接失败".equals(toast()));
        assertFalse(again.isFinishing());
    }
}
