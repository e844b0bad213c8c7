/*
 * Checks the two QAAnswersFgt pages of My Q&A, which are read by the order the screen adds them.
 * Index 0 lists the member's own posts and index 1 the replies to the member. The tests check row
 * texts, where a tap on a row leads, that a reply sent from the thread raises its reply count,
 * that escape sequences in stored text are decoded, and that a member with no posts sees the empty
 * text on both pages.
 */
package com.ralrevex.electricitylife.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.home.MessageReplyAty;
import com.ralrevex.electricitylife.ui.aty.home.NewsDetailsAty;
import com.ralrevex.electricitylife.ui.aty.my.MyQuestionsAndAnswersAty;
import com.ralrevex.electricitylife.ui.fgt.my.QAAnswersFgt;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** My Q&A, my posts and the replies to me, on to the reply thread. */
public class MyQaTest extends MyJobs {

    @Test
    public void myPostsOpenTheirPostAndRepliesToMeOpenTheThread() throws Exception {
        loginAs("13800000001");
        FragmentActivity qa = open(MyQuestionsAndAnswersAty.class, new Intent());
        final RecyclerView sent = page(qa, QAAnswersFgt.class, 0).findViewById(R.id.recyclerView);
        waitFor(() -> count(sent) == 3);
        // A post that replies to someone shows a 回复 prefix in text_my_content_gone. A plain answer
        // in row 2 shows its text in text_my_content.
        assertEquals("回复李四:同意，夏天尤其要注意。", text(row(sent, 0), R.id.text_my_content_gone));
        assertEquals("先办理工作票，穿戴好绝缘鞋和绝缘手套，验电、挂接地线后再作业。", text(row(sent, 2), R.id.text_my_content));
        row(sent, 0).performClick();
        Intent post = nextStarted();
        assertEquals(MessageReplyAty.class.getName(), post.getComponent().getClassName());
        // Tapping the first post opens the reply screen with that post's id.
        assertEquals("502", post.getStringExtra("id"));

        final RecyclerView mine = page(qa, QAAnswersFgt.class, 1).findViewById(R.id.recyclerView);
        waitFor(() -> count(mine) == 1);
        View reply = row(mine, 0);
        assertEquals("回复我:补充一点：作业现场要设置围栏和警示牌。", text(reply, R.id.text_content_replay));
        // Tapping the reply text opens the thread on NewsDetailsAty, which starts at one reply.
        tap(reply, R.id.text_content_replay);
        final Activity thread = follow(nextStarted());
        assertEquals(NewsDetailsAty.class, thread.getClass());
        waitFor(() -> "1条回复".equals(text(thread, R.id.text_replay_count)));
        assertEquals("张三", text(thread, R.id.text_name));
        // A reply there goes to that answer of that post.
        type(thread, R.id.et_content, "谢谢补充");
        tap(thread, R.id.text_publish);
        // Publishing from the thread adds a reply, and the count goes from one to two.
        waitFor(() -> "2条回复".equals(text(thread, R.id.text_replay_count)));
    }

    /** An escape that decodes to a dollar sign shows it; one that is not hex stays as written. */
    @Test
    public void escapesInPostsAndRepliesToMeAreDecoded() throws Exception {
        // Each send adds one entry: a reply to member 1 from member 2, and a new answer by member
        // 1. This is why the counts below rise from 3 and 1 to 4 and 2.
        send("comment/replay", server.login("13800000002").get("token"), "comment_id=601", "奖金\\u0024100，见\\uzzzz");
        send("comment/publish", loginAs("13800000001").get("token"), "b_id=502", "电费\\u00245元，\\uzzzz");
        FragmentActivity qa = open(MyQuestionsAndAnswersAty.class, new Intent());
        final RecyclerView sent = page(qa, QAAnswersFgt.class, 0).findViewById(R.id.recyclerView);
        final RecyclerView mine = page(qa, QAAnswersFgt.class, 1).findViewById(R.id.recyclerView);
        waitFor(() -> count(sent) == 4 && count(mine) == 2);
        assertEquals("电费$5元，\\uzzzz", text(row(sent, 0), R.id.text_my_content));
        assertEquals("回复我:奖金$100，见\\uzzzz", text(row(mine, 0), R.id.text_content_replay));
    }

    /** Posts an answer or a reply to the stand-in as the member of that token. */
    private void send(String api, String token, String target, String content) throws Exception {
        // Builds a form body in which only the content is URL-encoded. target must already be a
        // key=value pair.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/api/" + api).openConnection();
        c.setDoOutput(true);
        // Closing the output stream ends the request body before the response code is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("token=" + token + "&" + target + "&replay_content=" + URLEncoder.encode(content, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void memberWithoutRepliesSeesTheEmptyText() throws Exception {
        // Member 4 has no posts and no replies, so both pages show tv_null.
        loginAs("13800000004");
        FragmentActivity qa = open(MyQuestionsAndAnswersAty.class, new Intent());
        final View sent = page(qa, QAAnswersFgt.class, 0), mine = page(qa, QAAnswersFgt.class, 1);
        waitFor(() -> sent.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
    }
}
