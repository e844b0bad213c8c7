/*
 * Robolectric tests for PostedResumeAty, opened either with the "postedResume" action for the
 * member's applications or with "business_invitation" for companies' invitations. Both actions
 * show one fragment tab per state. The helpers find a tab's list by its "params" argument, read
 * each row's last column as its status, open a row's progress screen, and check the call and
 * find-jobs buttons. Answering an invitation on its progress screen is expected to update the
 * status in the list that is still open behind it.
 */
package com.ralrevex.electricitylife.job;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.job.CompanyInviteProgressAty;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.job.UserApplyProgressAty;
import com.ralrevex.electricitylife.ui.aty.my.PostedResumeAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My applications and their progress; companies' invitations, accepted or refused. */
public class JobProgressTest extends JobScreens {

    /** The list of the tab whose state argument is the given one. */
    static RecyclerView tab(FragmentActivity aty, String state) {
        // Returns null until a fragment with this state exists. Callers such as list therefore
        // wait for a non-null result before reading the adapter.
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("params"))) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        return null;
    }

    /** The status column of a tab's rows. */
    static List<String> statuses(RecyclerView rv) throws Exception {
        List<String> out = new ArrayList<>();
        for (List<String> row : rows(rv)) {
            // The status is the last string of each row. With rows like job, company, time,
            // status, the result is the status column in row order.
            out.add(row.get(row.size() - 1));
        }
        return out;
    }

    /** The view with this id that is not in a list row (the company card's rows reuse the ids). */
    static View outsideList(View v, int id) {
        // A depth-first search that checks a view before its children and returns the first match
        // in child order. It does not descend into a RecyclerView, so ids reused by row views are
        // skipped. It returns null when nothing outside a list carries the id.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outsideList(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity openRow(RecyclerView rv, int i, Class<?> screen, String id) throws Exception {
        // The list is laid out first, so findViewByPosition has a view for position i and does not
        // return null.
        layout(rv);
        tap(rv.getLayoutManager().findViewByPosition(i));
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The row's record id goes to the progress screen in the "id" extra. The wait on tv_status
        // then makes sure its details have loaded.
        assertEquals(id, next.getStringExtra("id"));
        final Activity aty = follow(next);
        waitFor(() -> text(aty, R.id.tv_status).length() > 0);
        return aty;
    }

    /**
     * rows is the expected count in the tab with this state. The caller gets the screen back only
     * once that tab exists and holds that many rows.
     */
    static PostedResumeAty list(String action, final String state, final int rows) throws Exception {
        final PostedResumeAty aty = open(PostedResumeAty.class, new Intent(action));
        waitFor(() -> tab(aty, state) != null && tab(aty, state).getAdapter().getItemCount() == rows);
        return aty;
    }

    /**
     * Calls tv_find_jobs, reads the confirmation message and accepts it, then expects an
     * ACTION_CALL intent. It returns the message and the dial URI joined by a space, for example
     * "是否拨打电话N tel:N".
     */
    static String dialed(Activity aty) throws Exception {
        tap(aty.findViewById(R.id.tv_find_jobs));
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        String asked = ((TextView) call.findViewById(android.R.id.message)).getText().toString();
        tap(call.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        return asked + " " + dial.getData();
    }

    static void assertFindJobs(Activity aty, int id) throws Exception {
        tap(aty.findViewById(id));
        Intent main = nextStarted();
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        // Find-jobs buttons open MainAty at tab position 2, and the -1 default fails the check
        // when the extra is missing.
        assertEquals(2, main.getIntExtra("index", -1));
    }

    @Test
    public void trackApplicationAndCallMatchedCompany() throws Exception {
        loginAs("13800000001");
        final PostedResumeAty aty = list("postedResume", "", 4);
        assertTrue(shown(aty).containsAll(Arrays.asList("已投递简历", "全部", "申请工作", "匹配成功", "申请失效")));
        assertEquals(Arrays.asList("匹配失败", "匹配失效", "申请工作", "匹配成功"), statuses(tab(aty, "")));

        // The tab strip's first child holds the tab views. Child 2 is the third tab, and it shows
        // the list whose state is "2", the matched applications.
        ViewGroup strip = (ViewGroup) ((ViewGroup) aty.findViewById(R.id.stl_title)).getChildAt(0);
        tap(strip.getChildAt(2));
        waitFor(() -> tab(aty, "2") != null && tab(aty, "2").getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(Arrays.asList("实习生", "深圳星能电力工程有限公司", "2019-06-19 09:30", "匹配成功")), rows(tab(aty, "2")));

        Activity progress = openRow(tab(aty, "2"), 0, UserApplyProgressAty.class, "1001");
        assertTrue(shown(progress).containsAll(Arrays.asList("职位进展", "恭喜您，匹配成功！\n企业将与您联系邀请您面试\n同时也建议您随后与企业电话沟通确认。",
                "查看联系方式", "深圳星能电力工程有限公司")));
        // The call permission is granted first, so tapping the call button shows the confirmation
        // dialog and does not ask for permission. The denied test below leaves it ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("是否拨打电话0755-86001234 tel:0755-86001234", dialed(progress));
        tapRow((RecyclerView) progress.findViewById(R.id.rv), 0);
        Intent company = nextStarted();
        assertEquals(JobInfoAty.class.getName(), company.getComponent().getClassName());
        assertEquals("1", company.getStringExtra("param"));
    }

    @Test
    public void pendingFailedAndUnansweredApplicationsAndDeniedCall() throws Exception {
        loginAs("13800000001");
        final PostedResumeAty aty = list("postedResume", "", 4);
        RecyclerView all = tab(aty, "");

        // Positions in the all tab map to records: 2 is the pending one, 1 the one that fails the
        // company's requirements, and 0 the one with no reply.
        Activity pending = openRow(all, 2, UserApplyProgressAty.class, "1002");
        assertTrue(shown(pending).containsAll(Arrays.asList("职位申请", "职位还在申请中，请耐心等候！")));
        // tv_apply also appears inside the company card's rows, so outsideList picks the screen's
        // own button.
        tap(outsideList(pending.getWindow().getDecorView(), R.id.tv_apply));
        assertEquals("职位正在申请中", toast());

        Activity failed = openRow(all, 1, UserApplyProgressAty.class, "1003");
        assertTrue(shown(failed).contains("对不起，您暂时不满足\n此企业的要求，请继续努力！"));
        assertEquals("查找职位", text(failed, R.id.tv_find_jobs));
        assertFindJobs(failed, R.id.tv_find_jobs);

        Activity unanswered = openRow(all, 0, UserApplyProgressAty.class, "1004");
        assertTrue(shown(unanswered).contains("此企业暂未反馈，请再次申请！"));
        assertEquals(View.VISIBLE, unanswered.findViewById(R.id.ll_time_out).getVisibility());
        assertFindJobs(unanswered, R.id.tv_find_jobs2);
        // Applying again is followed by a pull on the list screen. The tab is looked up again
        // after the refresh, and the re-applied company now heads it with the apply status.
        tap(unanswered.findViewById(R.id.tv_apply_again));
        settle(500);
        pull(aty.findViewById(R.id.rfl), true);
        final RecyclerView fresh = tab(aty, "");
        waitFor(() -> "申请工作".equals(statuses(fresh).get(0)));
        assertEquals("南京睿控电气设备有限公司", rows(fresh).get(0).get(1));

        final Activity matched = openRow(all, 3, UserApplyProgressAty.class, "1001");
        tap(matched.findViewById(R.id.tv_find_jobs));
        // The permission was never granted, so the tap asks for it. The denial is delivered with
        // the request code that was asked for, and the toast names the refused permission.
        int code = shadowOf(matched).getLastRequestedPermission().requestCode;
        matched.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("被拒绝的权限是android.permission.CALL_PHONE", toast());
    }

    /**
     * Row 2 is the invitation still awaiting an answer. tv_find_jobs2 accepts it, the screen
     * finishes, and the list's row 2 changes to accepted without a manual refresh.
     */
    @Test
    public void acceptInvitation() throws Exception {
        loginAs("13800000001");
        final PostedResumeAty aty = list("business_invitation", "", 3);
        assertTrue(shown(aty).containsAll(Arrays.asList("企业邀请", "全部", "等待确认", "同意邀请", "拒绝邀请")));
        final RecyclerView all = tab(aty, "");
        assertEquals(Arrays.asList("拒绝邀请", "同意邀请", "等待确认"), statuses(all));

        final Activity invite = openRow(all, 2, CompanyInviteProgressAty.class, "2001");
        assertTrue(shown(invite).containsAll(Arrays.asList("职位邀请", "期待你的加入！", "同意邀请", "拒绝邀请", "苏州安居智能家居有限公司")));
        tap(invite.findViewById(R.id.tv_find_jobs2));
        waitFor(() -> invite.isFinishing());
        waitFor(() -> "同意邀请".equals(statuses(all).get(2)));
    }

    @Test
    public void recreatedInvitationStillHandsTheAnswerBack() throws Exception {
        loginAs("13800000001");
        final PostedResumeAty aty = list("business_invitation", "", 3);
        final RecyclerView all = tab(aty, "");
        layout(all);
        tap(all.getLayoutManager().findViewByPosition(2));
        ActivityController<CompanyInviteProgressAty> c = Robolectric.buildActivity(CompanyInviteProgressAty.class, nextStarted()).setup();
        // The invitation screen is recreated before it is answered. The accepted status must still
        // reach the list that was opened earlier.
        c.recreate();
        final Activity invite = c.get();
        waitFor(() -> text(invite, R.id.tv_status).length() > 0);
        tap(invite.findViewById(R.id.tv_find_jobs2));
        waitFor(() -> invite.isFinishing());
        waitFor(() -> "同意邀请".equals(statuses(all).get(2)));
    }

    @Test
    public void refuseInvitationThenMatchedAndRefusedCards() throws Exception {
        loginAs("13800000001");
        final PostedResumeAty aty = list("business_invitation", "", 3);
        final RecyclerView all = tab(aty, "");
        final Activity invite = openRow(all, 2, CompanyInviteProgressAty.class, "2001");
        // tv_apply_again refuses the invitation. Rows 1 and 0 are then the accepted and the
        // refused invitations.
        tap(invite.findViewById(R.id.tv_apply_again));
        waitFor(() -> invite.isFinishing());
        waitFor(() -> "拒绝邀请".equals(statuses(all).get(2)));

        Activity agreed = openRow(all, 1, CompanyInviteProgressAty.class, "2002");
        assertTrue(shown(agreed).containsAll(Arrays.asList("职位进展", "恭喜您，匹配成功！\n企业将与您联系邀请您面试\n同时也建议您随后与企业电话沟通确认。")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("是否拨打电话010-62001234 tel:010-62001234", dialed(agreed));

        Activity refused = openRow(all, 0, CompanyInviteProgressAty.class, "2003");
        assertTrue(shown(refused).contains("对不起，您暂时不满足\n此企业的要求，请继续努力！"));
        assertFindJobs(refused, R.id.tv_find_jobs);
    }

    @Test
    public void noApplicationsOrInvitationsShowEmpty() throws Exception {
        loginAs("13800000002");
        for (String action : new String[]{"postedResume", "business_invitation"}) {
            final PostedResumeAty aty = open(PostedResumeAty.class, new Intent(action));
            // The empty layout sits beside the list, two levels up from the all tab's
            // RecyclerView. It must be on screen for both actions.
            waitFor(() -> tab(aty, "") != null && ((View) tab(aty, "").getParent().getParent()).findViewById(R.id.rl_empty).isShown());
        }
    }
}
