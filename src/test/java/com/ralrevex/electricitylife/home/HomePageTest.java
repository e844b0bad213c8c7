/*
 * Drives the home page and each screen it opens against the test server, signed out and signed in
 * as members at different points of the course. Rows are forced into layout through
 * HomeHarness.row before they are read or tapped. The started intent of each tap is checked before
 * it is followed. Some tests alter the server's seeded data or routes, or stop it, to reach the
 * empty, stale-session, bad-data and offline branches.
 */
package com.ralrevex.electricitylife.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoInfoAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoPlayActivity;
import com.ralrevex.electricitylife.ui.aty.home.HistoryActivity;
import com.ralrevex.electricitylife.ui.aty.home.MessageReplyAty;
import com.ralrevex.electricitylife.ui.aty.home.NormalActivity;
import com.ralrevex.electricitylife.ui.aty.home.RewardRulesAty;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;
import com.ralrevex.electricitylife.ui.fgt.HomePageFgt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home page and the screens it opens. */
public class HomePageTest extends HomeHarness {

    @Test
    public void browseHomeThenPullToRefresh() throws Exception {
        View home = openHome();
        // These are adapter sizes, so they hold no matter how many rows fit on screen.
        assertEquals(3, count(home, R.id.rv_one));
        assertEquals(2, count(home, R.id.rv_two));
        assertEquals(3, count(home, R.id.rv_middle));
        assertEquals(3, count(home, R.id.rv_bottom));
        assertTrue(texts(row(home, R.id.rv_one, 0)).contains("电力企业校园招聘会"));
        assertTrue(texts(row(home, R.id.rv_two, 1)).contains("新能源行业沙龙"));
        assertTrue(texts(row(home, R.id.rv_middle, 2)).contains("华电智网无人机巡检"));
        // the feed, newest post first; no answers yet reads "回答"
        List<String> newest = texts(row(home, R.id.rv_bottom, 0));
        // A post with no answers shows "回答" in place of an answer count.
        assertTrue(newest.containsAll(List.of("北京华电智网运维服务有限公司", "￥20", "回答")));
        assertTrue(texts(row(home, R.id.rv_bottom, 2)).containsAll(List.of("￥50", "2")));
        assertEquals("第一章: 电工基础", text(home, R.id.tv_title_group));
        assertEquals("第一节: 电路的基本概念", text(home, R.id.tv_title_child));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_show2).getVisibility());
        // Taps the company area inside feed row 0. Its company id "3" travels as the param extra.
        tap(row(home, R.id.rv_bottom, 0), R.id.ll_gongsi);
        assertEquals("3", started(JobInfoAty.class).getStringExtra("param"));
        tap(home, R.id.iv_msg);
        started(SysMsgAty.class);
        // Row 1 of the nested list inside feed row 2 opens the reply screen for that answer's id.
        tap(row(row(home, R.id.rv_bottom, 2), R.id.itemRecyclerView, 1));
        assertEquals("501", started(MessageReplyAty.class).getStringExtra("id"));

        // signed in meanwhile (lessons 1-2 passed): a pull shows the lesson to study next
        loginAs("13800000002");
        SmartRefreshLayout rfl = home.findViewById(R.id.rfl);
        pull(rfl, true);
        // until rather than waitFor, because the pull animation only advances while the looper
        // clock runs.
        until(() -> text(home, R.id.tv_title_group).equals("第二章: 安全用电"));
        assertEquals("第一节: 触电的预防与急救", text(home, R.id.tv_title_child));
        // Waits for the refresh header to settle, so no animation is left running after the test.
        until(() -> rfl.getState() == RefreshState.None);
    }

    @Test
    public void medalCardWhenAllLessonsPassed() throws Exception {
        loginAs("13800000001");
        View home = openHome();
        // Once all lessons are passed, the medal card replaces the course card.
        waitFor(() -> home.findViewById(R.id.rl_show3).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rl_show2).getVisibility());
        assertTrue(text(home, R.id.tv_title_group_3).startsWith("恭喜您获得"));
    }

    @Test
    public void feedEmptyOrUnreachable() throws Exception {
        // Empties the live seeded list before the page opens, so the first feed reply carries no
        // posts.
        seeded("posts").clear();
        View home = fgt(open(MainAty.class, new Intent()), HomePageFgt.class);
        waitFor(() -> ShadowToast.showedToast("暂无数据"));
        assertEquals(0, count(home, R.id.rv_bottom));

        // a session the server no longer knows: the feed request shows its message
        MyStatic.token = "stale";
        open(MainAty.class, new Intent());
        waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录"));

        // With the server stopped the request cannot connect, and the app shows its network toast.
        server.stop();
        open(MainAty.class, new Intent());
        waitFor(() -> ShadowToast.showedToast("网络连接失败"));
    }

    @Test
    public void signUpForAnActivity() throws Exception {
        View home = openHome();
        tap(row(home, R.id.rv_one, 0));
        Intent i = started(NormalActivity.class);
        assertEquals("301", i.getStringExtra("NormalId"));
        Activity screen = follow(i);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("活动报名"));
        // The activity body is loaded as HTML into the WebView and compared exactly.
        assertEquals("<p>二十余家电力企业现场招聘，提供实习与全职岗位。</p>", html(screen, R.id.wb_normal));

        // signed out, the server answers with the login screen and no success tip shows
        tap(screen, R.id.btn_normal_click);
        // Each nextStarted call consumes one intent. The loop drains started intents until the
        // login screen appears.
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(LoginAty.class.getName());
        });
        // No success toast may have shown before the login redirect.
        assertNotEquals("报名成功", toast());

        loginAs("13800000002");
        tap(screen, R.id.btn_normal_click);
        // The sign-up request shows a dialog while it runs; its closing means the reply was
        // handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("报名成功", toast());
        // a later tap posts again; the server refuses and its message shows
        tap(screen, R.id.btn_normal_click);
        // A second sign-up is sent anyway, and the refusal text comes from the server.
        waitFor(() -> "您已报名该活动".equals(toast()));
    }

    @Test
    public void viewPastActivity() throws Exception {
        View home = openHome();
        tap(row(home, R.id.rv_two, 0));
        Intent i = started(HistoryActivity.class);
        assertEquals("304", i.getStringExtra("HistoryId"));
        Activity screen = follow(i);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("往期回顾"));
        assertEquals("<p>比赛已圆满结束，共有一百二十名选手参赛。</p>", html(screen, R.id.wb_history));
        // A past activity shows its recap, and the sign-up button is disabled.
        assertFalse(screen.findViewById(R.id.btn_history_click).isEnabled());
    }

    @Test
    public void watchCompanyVideo() throws Exception {
        String url = server.url() + "/video/company_1.mp4";
        // Declares 90000 ms for this address, so the player reports 90 s, shown as "/01:30".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 0));
        View home = openHome();
        tap(row(home, R.id.rv_middle, 0), R.id.rl_bg);
        Intent i = started(VideoPlayActivity.class);
        assertEquals(url, i.getStringExtra("videoUrl"));
        Activity player = follow(i);
        // "暂停" shows once playback has started.
        waitFor(() -> texts(player.getWindow().getDecorView()).contains("暂停"));
        List<String> shown = texts(root(player));
        assertTrue(shown.contains("走进星能电力"));
        assertTrue(shown.stream().anyMatch(s -> s.endsWith("/01:30")));

        tap(row(home, R.id.rv_middle, 0), R.id.tv_company);
        assertEquals("1", started(JobInfoAty.class).getStringExtra("param"));
    }

    @Test
    public void videoWithoutAddressOrCompany() throws Exception {
        // Blanks the first seeded video's path and company id, so both taps take their empty-value
        // branches.
        Object video = seeded("videos").get(0);
        set(video, "path", "");
        set(video, "company_id", "");
        View home = openHome();
        tap(row(home, R.id.rv_middle, 0), R.id.rl_bg);
        assertEquals("该视频地址为空", toast());
        tap(row(home, R.id.rv_middle, 0), R.id.tv_company);
        assertEquals("公司id是空的", toast());
    }

    @Test
    public void continueCourseFromHome() throws Exception {
        tap(openHome(), R.id.tv_learn);
        // Signed out, the continue button leads to login instead of a lesson.
        started(LoginAty.class);

        loginAs("13800000002");
        tap(openHome(), R.id.tv_learn);
        // This member has passed lessons 1 and 2, so the next lesson to study is "3".
        assertEquals("3", started(VideoInfoAty.class).getStringExtra("param"));
    }

    @Test
    public void readRewardRules() throws Exception {
        tap(openHome(), R.id.text_rule);
        Activity rules = follow(started(RewardRulesAty.class));
        waitFor(() -> text(rules.getWindow().getDecorView(), R.id.tv_title).equals("悬赏规则"));
        assertTrue(html(rules, R.id.webView).startsWith("<p>1. 企业发布悬赏问答"));
        tap(rules, R.id.iv_back);
        assertTrue(rules.isFinishing());

        // an answer without its data shows an error
        Field routes = server.getClass().getDeclaredField("routes");
        // Points the rule route at the forum handler. The reply then lacks the rules data, and the
        // screen shows its data error.
        routes.setAccessible(true);
        Map<String, Object> route = (Map<String, Object>) routes.get(server);
        route.put("comment/rule", route.get("comment/bbs"));
        open(RewardRulesAty.class, new Intent());
        waitFor(() -> "数据错误".equals(toast()));

        // Stopping the server makes the same screen fail to connect.
        server.stop();
        open(RewardRulesAty.class, new Intent());
        waitFor(() -> "网络连接失败".equals(toast()));
    }
}
