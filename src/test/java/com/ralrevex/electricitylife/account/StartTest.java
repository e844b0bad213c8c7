/*
 * Follows the start flow from the boot page. On first run it leads through the guide pager to
 * login; on a later run it goes straight to the main screen. The second test checks the main
 * screen's permission request, that each bottom tab selects its pager page and fragment, and that
 * back must be pressed twice to leave.
 */
package com.ralrevex.electricitylife.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.function.BootPageAty;
import com.ralrevex.electricitylife.ui.aty.function.GuidePageAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.fgt.CommunityFgt;
import com.ralrevex.electricitylife.ui.fgt.HomePageFgt;
import com.ralrevex.electricitylife.ui.fgt.LearningProgressFgt;
import com.ralrevex.electricitylife.ui.fgt.MyFgt;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start the app, then the main screen. */
public class StartTest extends AccountHarness {

    @Test
    public void firstRunShowsGuideThenLoginLaterRunsOpenMain() throws Exception {
        Activity boot = open(BootPageAty.class, new Intent());
        Activity guide = follow(started(GuidePageAty.class));
        // The boot page finishes itself once it hands over.
        assertTrue(boot.isFinishing());
        ViewPager vp = guide.findViewById(R.id.vp);
        // The guide has three pages; jumping to the last one without smooth scrolling avoids
        // waiting for an animation.
        assertEquals(3, vp.getAdapter().getCount());
        vp.setCurrentItem(2, false);
        settle(100);
        // The pager's children are not ordered by page, so every child with a click listener is
        // clicked in order to hit the last page's button.
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).hasOnClickListeners()) {
                vp.getChildAt(i).performClick();
            }
        }
        started(LoginAty.class);
        assertTrue(guide.isFinishing());

        // A second boot within the same test skips the guide, so the first run leaves state behind
        // that changes the route.
        Activity again = open(BootPageAty.class, new Intent());
        started(MainAty.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() throws Exception {
        MainAty main = open(MainAty.class, new Intent());
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                java.util.Arrays.asList(org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions));
        ViewPager vp = main.findViewById(R.id.vp);
        android.view.ViewGroup tabs = main.findViewById(R.id.tab_title);
        Class<?>[] fragments = {HomePageFgt.class, LearningProgressFgt.class, CommunityFgt.class, MyFgt.class};
        // Walking from the last tab down to the first makes every click change the page, including
        // tab 0, which the pager shows by default.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            settle(50);
            assertEquals(i, vp.getCurrentItem());
            assertTrue(tabs.getChildAt(i).isSelected());
            View shown = fgt(main, fragments[i].asSubclass(android.support.v4.app.Fragment.class));
            assertTrue(shown.isShown());
        }
        // The first back press only shows the exit toast; a second press finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit), toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
