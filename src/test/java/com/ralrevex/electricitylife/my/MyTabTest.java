/*
 * Checks the My tab after login and when logged out. myTab clicks tab 3, lets the main looper run,
 * then takes the first MyFgt's view. The logged-in test checks the profile summary and the unread
 * dots, and the logged-out test checks blank values and that taps lead to login.
 */
package com.ralrevex.electricitylife.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.my.MedalLevelAty;
import com.ralrevex.electricitylife.ui.fgt.MyFgt;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The My tab's summary. */
public class MyTabTest extends MyJobs {

    /**
     * Reads AlphaTabView's private showPoint flag by reflection, which is whether the tab draws
     * its dot. A rename of that field in the library makes this throw.
     */
    private static boolean dot(AlphaTabView tab) throws Exception {
        Field f = AlphaTabView.class.getDeclaredField("showPoint");
        f.setAccessible(true);
        return f.getBoolean(tab);
    }

    private static View myTab(MainAty main) throws Exception {
        ((AlphaTabsIndicator) main.findViewById(R.id.tab_title)).getTabView(3).performClick();
        settle(100);
        return page(main, MyFgt.class, 0);
    }

    @Test
    public void myTabShowsSummaryUnreadDotsAndJobProgressDot() throws Exception {
        loginAs("13800000001");
        MainAty main = open(MainAty.class, new Intent());
        AlphaTabsIndicator tabs = main.findViewById(R.id.tab_title);
        final View my = myTab(main);
        waitFor(() -> "张三".equals(text(my, R.id.tv_name)));
        // Coins, points and medal come from member 1's profile.
        assertEquals("24", text(my, R.id.tv_coin_num));
        assertEquals("20", text(my, R.id.tv_integral_num));
        assertEquals("勋章: 精英勋章", text(my, R.id.tv_my_medal));
        // A selected message icon means there are unread messages.
        assertTrue(my.findViewById(R.id.iv_msg).isSelected());
        // 张三 has an invitation still waiting for his answer: the community tab shows the dot.
        waitFor(() -> dot(tabs.getTabView(2)));
        final View qa = row((RecyclerView) my.findViewById(R.id.rv_text), 2);
        // The third row, Q&A, shows its image_gone marker.
        waitFor(() -> qa.findViewById(R.id.image_gone).getVisibility() == View.VISIBLE);
        tabs.getTabView(2).performClick();
        // Clicking the community tab clears its dot.
        assertFalse(dot(tabs.getTabView(2)));
        tap(my, R.id.tv_my_medal);
        assertEquals(MedalLevelAty.class.getName(), nextScreen());
    }

    @Test
    public void loggedOutMyTabShowsBlanksAndSendsEveryTapToLogin() throws Exception {
        View my = myTab(open(MainAty.class, new Intent()));
        // Logged out, the name is empty, the medal reads 暂未获得 and coins read zero.
        assertEquals("", text(my, R.id.tv_name));
        assertEquals("勋章: 暂未获得", text(my, R.id.tv_my_medal));
        assertEquals("0", text(my, R.id.tv_coin_num));
        tap(my, R.id.rl_coin);
        assertEquals(LoginAty.class.getName(), nextScreen());
        // A row of the function list also leads to login.
        row((RecyclerView) my.findViewById(R.id.rv_text), 1).performClick();
        assertEquals(LoginAty.class.getName(), nextScreen());
    }
}
