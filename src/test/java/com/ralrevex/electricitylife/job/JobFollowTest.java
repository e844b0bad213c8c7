/*
 * Robolectric tests for RvAty, whose intent action picks the list it shows: companies following
 * the member, or the member's collected companies. Each test waits for the adapter's row count,
 * reads company names in row order and taps rows. A tap starts JobInfoAty with the row's id in
 * "param". A long press behaves differently in the two lists. Cancelling collections one by one
 * ends on the empty view.
 */
package com.ralrevex.electricitylife.job;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.function.RvAty;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.dialog.CancelCollectionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Companies that follow me; my collected companies (RvAty as the My tab opens it). */
public class JobFollowTest extends JobScreens {

    /**
     * The member sees two following companies. Another account with none sees the empty layout.
     */
    @Test
    public void companiesFollowingMe() throws Exception {
        loginAs("13800000001");
        final RvAty aty = open(RvAty.class, new Intent("attention_to_my"));
        final RecyclerView rv = aty.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(shown(aty).contains("已关注我"));
        assertEquals(Arrays.asList("北京华电智网运维服务有限公司", "深圳星能电力工程有限公司"), JobSearchTest.companies(rv));
        tapRow(rv, 0);
        Intent next = nextStarted();
        assertEquals(JobInfoAty.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("param"));
        // Only a collection offers to cancel on a long press.
        pressRow(rv, 1);
        // A long press on a following company must not raise the cancel-collection dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CancelCollectionDialog);

        loginAs("13800000004");
        final RvAty none = open(RvAty.class, new Intent("attention_to_my"));
        waitFor(() -> none.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * The long press raises a confirmation dialog, and its tv_next cancels the collection. The
     * list shrinks from two rows to one, then to none, and at that point the list is hidden and
     * the empty layout shown.
     */
    @Test
    public void collectedCompaniesCancelOnLongPress() throws Exception {
        loginAs("13800000001");
        final RvAty aty = open(RvAty.class, new Intent("corporate_collection"));
        final RecyclerView rv = aty.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(shown(aty).contains("企业收藏"));
        assertEquals(Arrays.asList("广州绿源新能源科技有限公司", "深圳星能电力工程有限公司"), JobSearchTest.companies(rv));

        pressRow(rv, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定取消收藏吗？"));
        tap(confirm.findViewById(R.id.tv_next));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("取消收藏成功", toast());
        assertEquals(Arrays.asList("深圳星能电力工程有限公司"), JobSearchTest.companies(rv));
        tapRow(rv, 0);
        // The company that remains is still tappable, and it opens the job screen with "param" 1.
        assertEquals("1", nextStarted().getStringExtra("param"));

        pressRow(rv, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        waitFor(() -> aty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
    }
}
