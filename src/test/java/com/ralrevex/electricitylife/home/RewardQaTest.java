package com.ralrevex.electricitylife.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.aty.home.MessageReplyAty;
import com.ralrevex.electricitylife.ui.aty.home.NewsDetailsAty;
import com.ralrevex.electricitylife.ui.aty.job.ERQAnsweAty;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reward Q&A posts, reply threads, a company's Q&A list and sharing. */
public class RewardQaTest extends HomeHarness {

    private static Activity openPost(String id) throws Exception {
        Activity post = open(MessageReplyAty.class, new Intent().putExtra("id", id));
        waitFor(() -> count(root(post), R.id.recyclerView) > 0);
        return post;
    }

    private static void publish(Activity screen, int box, String words) {
        ((EditText) screen.findViewById(box)).setText(words);
        screen.findViewById(R.id.text_publish).performClick();
    }

    @Test
    public void readPostAndAnswerIt() throws Exception {
        View home = openHome();
        tap(row(home, R.id.rv_bottom, 2), R.id.text_context_1);
        Intent i = started(MessageReplyAty.class);
        assertEquals("501", i.getStringExtra("id"));
        Activity post = follow(i);
        View r = root(post);
        waitFor(() -> count(r, R.id.recyclerView) == 2);
        assertEquals("新入职的实习生进入配电房作业前，需要做好哪些安全准备？", text(r, R.id.text_content));
        assertEquals("￥50", text(r, R.id.text_reward));
        assertEquals(2, count(r, R.id.itemRecyclerView));
        View best = row(r, R.id.recyclerView, 0);
        assertTrue(texts(best).containsAll(List.of("张三", "￥50", "2", "李四:补充一点：作业现场要设置围栏和警示牌。")));
        assertEquals(View.VISIBLE, best.findViewById(R.id.iamge_is_best).getVisibility());
        assertTrue(texts(row(r, R.id.recyclerView, 1)).contains("赞"));

        tap(row(r, R.id.recyclerView, 1), R.id.text_support);
        waitFor(() -> "请先登录".equals(toast()));
        tap(post, R.id.text_content);
        publish(post, R.id.edit_content, "  ");
        assertEquals("内容不能为空", toast());
        // signed out, the server refuses and its message shows
        ShadowToast.reset();
        publish(post, R.id.edit_content, "先验电");
        waitFor(() -> "请先登录".equals(toast()));

        loginAs("13800000002");
        publish(post, R.id.edit_content, "先验电再挂接地线，严禁赌博");
        assertEquals("先验电再挂接地线，严禁**", toast());
        waitFor(() -> count(r, R.id.recyclerView) == 3);
        assertTrue(texts(row(r, R.id.recyclerView, 2)).containsAll(List.of("李四", "先验电再挂接地线，严禁**")));
        assertEquals("", text(r, R.id.edit_content));
        assertTrue(api("Comment/bbs_info", "bbs_id=501").contains("\\\\u5148\\\\u9a8c\\\\u7535"));
    }

    @Test
    public void replyToACommentAndLikeOne() throws Exception {
        loginAs("13800000002");
        Activity post = openPost("501");
        View r = root(post);
        // after a pull at the last answers, a new reply or answer still shows
        pull(post.findViewById(R.id.refreshLayout), false);
        tap(row(r, R.id.recyclerView, 0), R.id.text_huifu);
        publish(post, R.id.edit_content, "还要戴好安全帽");
        waitFor(() -> count(row(r, R.id.recyclerView, 0), R.id.messageRecyclerView) == 2);
        assertEquals("回复成功", toast());
        // a third reply shows the thread link
        tap(row(r, R.id.recyclerView, 0), R.id.text_huifu);
        publish(post, R.id.edit_content, "收到");
        waitFor(() -> row(r, R.id.recyclerView, 0).findViewById(R.id.text_reply).getVisibility() == View.VISIBLE);
        assertEquals("查看全部3条回复", text(row(r, R.id.recyclerView, 0), R.id.text_reply));
        assertEquals(2, count(r, R.id.recyclerView));
        // once a reply is sent, the next text answers the post; so does a tap on the post in reply mode
        pull(post.findViewById(R.id.refreshLayout), false);
        publish(post, R.id.edit_content, "同意");
        waitFor(() -> count(r, R.id.recyclerView) == 3);
        tap(row(r, R.id.recyclerView, 0), R.id.text_huifu);
        tap(post, R.id.text_content);
        publish(post, R.id.edit_content, "同意");
        waitFor(() -> count(r, R.id.recyclerView) == 4);

        tap(row(r, R.id.recyclerView, 1), R.id.text_support);
        waitFor(() -> text(row(r, R.id.recyclerView, 1), R.id.text_support).equals("1"));

        // with no connection, the wait dialog closes after a reply or an answer, and a pull stops
        System.setProperty("electricitylife.backend", "http://127.0.0.1:1");
        tap(row(r, R.id.recyclerView, 1), R.id.text_huifu);
        publish(post, R.id.edit_content, "好");
        waitFor(() -> "网络连接失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(post, R.id.text_content);
        publish(post, R.id.edit_content, "好");
        waitFor(() -> "网络连接失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SmartRefreshLayout pulled = post.findViewById(R.id.refreshLayout);
        pull(pulled, true);
        assertEquals(RefreshState.None, pulled.getState());
    }

    @Test
    public void answersShowTheirOwnTextAndRedPacket() throws Exception {
        Object seed = seeded("posts").get(0);
        List<?> answers = (List<?>) field(seed, "comments");
        set(seed, "content", "悬赏\\u0024100");
        set(answers.get(1), "content", "路径C:\\uzzzz\\u0024");
        set(((List<?>) field(answers.get(0), "replies")).get(0), "content", "\\u0024\\u005c");
        Activity post = openPost("501");
        View r = root(post);
        assertEquals("悬赏$100", text(r, R.id.text_content));
        assertEquals("路径C:\\uzzzz$", text(row(r, R.id.recyclerView, 1), R.id.text_replay_content_1));
        assertTrue(texts(row(r, R.id.recyclerView, 0)).contains("李四:$\\"));
        // answers without a red packet hide the one their recycled rows showed
        for (Object a : answers) {
            set(a, "red_packet", null);
        }
        pull(post.findViewById(R.id.refreshLayout), true);
        for (int k = 0; k < 2; k++) {
            assertEquals(View.GONE, row(r, R.id.recyclerView, k).findViewById(R.id.text_red_packet).getVisibility());
        }
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void replyThreadReplyAndLike() throws Exception {
        loginAs("13800000002");
        Activity post = openPost("502");
        tap(row(root(post), R.id.recyclerView, 0), R.id.text_reply);
        Intent i = started(NewsDetailsAty.class);
        assertEquals("603", i.getStringExtra("userId"));
        assertEquals("502", i.getStringExtra("id"));
        Activity thread = follow(i);
        View r = root(thread);
        waitFor(() -> text(r, R.id.text_replay_count).equals("3条回复"));
        assertEquals(3, count(r, R.id.recyclerView));
        assertEquals("组件表面的积灰和鸟粪，会明显降低发电量。", text(r, R.id.text_content_2));
        assertEquals("1", text(r, R.id.text_zan));

        tap(thread, R.id.text_zan);
        waitFor(() -> text(r, R.id.text_zan).equals("2"));
        publish(thread, R.id.et_content, "");
        assertEquals("内容不能为空", toast());
        publish(thread, R.id.et_content, "巡检记录要及时上传");
        waitFor(() -> text(r, R.id.text_replay_count).equals("4条回复"));
        assertEquals("回复成功", toast());
        assertTrue(texts(row(r, R.id.recyclerView, 3)).contains("巡检记录要及时上传"));
    }

    @Test
    public void threadWithoutRepliesAndNoMorePages() throws Exception {
        open(NewsDetailsAty.class, new Intent().putExtra("userId", "602").putExtra("id", "501"));
        waitFor(() -> "暂无数据".equals(toast()));
        Activity thread = open(NewsDetailsAty.class, new Intent().putExtra("userId", "603").putExtra("id", "502"));
        waitFor(() -> count(root(thread), R.id.recyclerView) == 3);
        pull(thread.findViewById(R.id.refreshLayout), false);
        until(() -> "没有更多数据了".equals(toast()));
        assertEquals(3, count(root(thread), R.id.recyclerView));
    }

    @Test
    public void companyQaList() throws Exception {
        Activity job = open(JobInfoAty.class, new Intent().putExtra("param", "2"));
        tap(job, R.id.text_whole);
        Intent i = started(ERQAnsweAty.class);
        Activity list = follow(i);
        View r = root(list);
        waitFor(() -> count(r, R.id.recyclerView) == 1);
        assertTrue(texts(row(r, R.id.recyclerView, 0)).contains("光伏电站日常巡检时，最容易被忽视的问题有哪些？"));
        pull(list.findViewById(R.id.refreshLayout), false);
        until(() -> "没有更多数据了".equals(toast()));
        tap(row(r, R.id.recyclerView, 0), R.id.text_context_1);
        assertEquals("502", started(MessageReplyAty.class).getStringExtra("id"));
        tap(row(r, R.id.recyclerView, 0), R.id.text_share);
        started(ShareAty.class);
        // a long post folds to 4 lines; 全文 unfolds it
        set(seeded("posts").get(1), "content", "巡检\n".repeat(6));
        pull(list.findViewById(R.id.refreshLayout), true);
        View post = row(r, R.id.recyclerView, 0);
        until(() -> post.findViewById(R.id.text_gone).getVisibility() == View.VISIBLE);
        tap(post, R.id.text_gone);
        assertEquals("收起", text(post, R.id.text_gone));
        assertEquals(View.VISIBLE, post.findViewById(R.id.text_context_2).getVisibility());
        // a post without pictures, bound to the row that showed some, shows none
        set(seeded("posts").get(1), "pics", List.of("/img/post_501_1.png"));
        pull(list.findViewById(R.id.refreshLayout), true);
        assertEquals(View.VISIBLE, row(r, R.id.recyclerView, 0).findViewById(R.id.itemRecyclerView).getVisibility());
        set(seeded("posts").get(1), "pics", List.of());
        pull(list.findViewById(R.id.refreshLayout), true);
        assertEquals(View.GONE, row(r, R.id.recyclerView, 0).findViewById(R.id.itemRecyclerView).getVisibility());

        Activity none = open(ERQAnsweAty.class, new Intent().putExtra("id", "4"));
        waitFor(() -> none.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);

        // two pages: a failed load-more stops and asks the same page again; a return reloads the first page
        Constructor<?> made = Class.forName("backend.Store$Post").getDeclaredConstructor();
        made.setAccessible(true);
        for (int n = 0; n < 10; n++) {
            Object p = made.newInstance();
            for (String f : new String[]{"id", "reward", "expire_time", "create_time", "content"}) {
                set(p, f, "问" + n);
            }
            set(p, "company_id", "2");
            seeded("posts").add(p);
        }
        ActivityController<ERQAnsweAty> two = Robolectric.buildActivity(ERQAnsweAty.class, new Intent().putExtra("id", "2")).setup();
        View rows = root(two.get());
        SmartRefreshLayout more = two.get().findViewById(R.id.refreshLayout);
        waitFor(() -> count(rows, R.id.recyclerView) == 10);
        System.setProperty("electricitylife.backend", "http://127.0.0.1:1");
        pull(more, false);
        assertEquals("网络连接失败", toast());
        assertEquals(RefreshState.None, more.getState());
        System.setProperty("electricitylife.backend", server.url());
        pull(more, false);
        assertEquals(11, count(rows, R.id.recyclerView));
        two.pause().stop().restart().start().resume();
        quiet();
        assertEquals(10, count(rows, R.id.recyclerView));
    }

    @Test
    public void shareNeedsTheTargetApp() throws Exception {
        loginAs("13800000001");
        tap(row(openHome(), R.id.rv_bottom, 0), R.id.text_share);
        Activity share = follow(started(ShareAty.class));
        tap(share, R.id.wechat_share);
        assertEquals("请安装微信", toast());
        tap(share, R.id.qq_friends);
        assertEquals("请安装QQ", toast());
        tap(share, R.id.tv_sina);
        assertEquals("请安装新浪微博", toast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(share, R.id.cicle_friends);
        waitFor(() -> "分享成功".equals(toast()));
        tap(share, R.id.tv_cancel);
        assertTrue(share.isFinishing());
    }
}
