/*
 * Checks the points screen of member 1: invite code, points total and number of people invited. It
 * also checks where the invite, rules and record taps lead, and the two invitees listed on the
 * record screen.
 */
package com.ralrevex.electricitylife.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.aty.function.TextAty;
import com.ralrevex.electricitylife.ui.aty.my.MyIntegralAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Invite friends, my points and the points record. */
public class PointsTest extends MyJobs {

    @Test
    public void pointsShowInviteCodeAndRecordListsInvitees() throws Exception {
        loginAs("13800000001");
        final Activity points = open(MyIntegralAty.class, new Intent());
        // The invite code arrives with the points data, so once it shows, the totals beside it are
        // filled too.
        waitFor(() -> "EL0001".equals(text(points, R.id.tv_yqm)));
        assertEquals("20", text(points, R.id.tv_num_integral));
        assertEquals("2", text(points, R.id.tv_num_people));
        tap(points, R.id.tv_complete);
        assertEquals(ShareAty.class.getName(), nextScreen());
        tap(points, R.id.tv_deal);
        Intent rules = nextStarted();
        assertEquals(TextAty.class.getName(), rules.getComponent().getClassName());
        // The rules open as a text page with id "96".
        assertEquals("96", rules.getStringExtra("id"));
        tap(points, R.id.tv_right);
        Activity record = follow(nextStarted());
        final RecyclerView rv = record.findViewById(R.id.rv);
        waitFor(() -> count(rv) == 2);
        View first = row(rv, 0);
        // The record lists 赵六 first, with the +10 points earned for that invite, and 李四 second.
        assertEquals("账号: 赵六", text(first, R.id.tv_name));
        assertEquals("+10", text(first, R.id.tv_num));
        assertEquals("账号: 李四", text(row(rv, 1), R.id.tv_name));
    }
}
