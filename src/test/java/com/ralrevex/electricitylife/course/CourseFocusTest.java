/*
 * Checks the community tab's focus news: the three newest items with their dates, the full list
 * behind "more", and the article each item opens. Dates are rendered through the same formatter
 * the test compares against.
 */
package com.ralrevex.electricitylife.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.job.FocusAty;
import com.ralrevex.electricitylife.ui.aty.job.HtmlFocusAty;
import com.ralrevex.electricitylife.ui.fgt.CommunityFgt;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CourseFocusTest extends CourseSteps {

    /**
     * Multiplies by 1000 because Date takes milliseconds. The result is formatted in the JVM's
     * default time zone, so the expected string follows whatever zone the test runs in.
     */
    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** The newest three in the community tab, the whole list behind "more", each opening its article. */
    @Test
    public void focusNewsIsListedAndRead() throws Exception {
        loginAs("13800000002");
        MainAty main = open(MainAty.class, new Intent());
        // The third child of the tab bar (index 2) switches MainAty to the community fragment.
        tap(((ViewGroup) main.findViewById(R.id.tab_title)).getChildAt(2));
        final View page = fgt(main, CommunityFgt.class);
        final RecyclerView top = page.findViewById(R.id.rv_dot);
        // Waits for the list to hold three rows. texts then yields each row's title followed by
        // its date, in list order.
        waitFor(() -> top.getChildCount() == 3);
        assertEquals(Arrays.asList("夏季用电高峰来临，多地发布有序用电方案", day(1560758400), "分布式光伏装机容量持续增长",
                day(1560153600), "电工特种作业操作证复审新规解读", day(1559548800)), texts(top));
        tap(top.getChildAt(1));
        Activity article = started(HtmlFocusAty.class);
        // Tapping row 1 loads that item's HTML through loadDataWithBaseURL, so the shadow's last
        // call holds exactly the body the server sent.
        assertEquals("<p>今年以来，分布式光伏新增装机保持较快增长，带动运维人才需求。</p>",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        tap(page.findViewById(R.id.tv_dot_much));
        final Activity all = started(FocusAty.class);
        final RecyclerView list = all.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() == 4);
        // Row index 3 is the fourth item, which appears only in the full list and not among the
        // three on the tab.
        assertEquals(Arrays.asList("智能电网建设提速，运维岗位需求旺盛", day(1558944000)), texts(list.getChildAt(3)));
        tap(list.getChildAt(3));
        article = started(HtmlFocusAty.class);
        assertEquals("焦点详情", text(article, R.id.tv_title));
        assertEquals("<p>智能巡检、带电作业等岗位缺口明显。</p>",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }
}
