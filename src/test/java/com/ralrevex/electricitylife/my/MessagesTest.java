/*
 * Checks the system message list after login. Unread rows show their marker selected, opening a
 * row shows its HTML content in a WebView, and the row reads as read once the list screen pauses
 * and resumes.
 */
package com.ralrevex.electricitylife.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System messages, their content and the read state. */
public class MessagesTest extends MyJobs {

    @Test
    public void openingAMessageShowsItsContentAndMarksItRead() throws Exception {
        loginAs("13800000001");
        ActivityController<SysMsgAty> list = Robolectric.buildActivity(SysMsgAty.class, new Intent()).setup();
        final RecyclerView rv = list.get().findViewById(R.id.rv);
        waitFor(() -> count(rv) == 3);
        View newest = row(rv, 0);
        assertEquals("校园招聘会报名开启", text(newest, R.id.tv_title));
        // A selected iv_read marks an unread message: the newest row is unread and the third is
        // already read.
        assertTrue(newest.findViewById(R.id.iv_read).isSelected());
        assertFalse(row(rv, 2).findViewById(R.id.iv_read).isSelected());
        newest.performClick();
        Intent open = nextStarted();
        assertEquals("703", open.getStringExtra("param"));
        final Activity html = follow(open);
        final WebView web = html.findViewById(R.id.webView);
        // The content screen loads the message body as HTML data into the WebView, which the
        // shadow records.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("电力企业校园招聘会现已开放报名"));
        // Pausing and resuming the list makes it reload. The newest row then shows as read, while
        // the second stays unread.
        list.pause().resume();
        waitFor(() -> !row(rv, 0).findViewById(R.id.iv_read).isSelected());
        assertTrue(row(rv, 1).findViewById(R.id.iv_read).isSelected());
    }
}
