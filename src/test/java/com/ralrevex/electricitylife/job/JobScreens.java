package com.ralrevex.electricitylife.job;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ralrevex.electricitylife.AppHarness;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Taps and readings shared by the job-search tests: list rows as a finger reaches them, toasts as shown. */
abstract class JobScreens extends AppHarness {

    /** Rows of a list, each as the texts it shows, once the list has laid them out. */
    static List<List<String>> rows(RecyclerView rv) throws Exception {
        layout(rv);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    static void layout(View v) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2400);
    }

    /** What a screen shows now, as one list of texts. */
    static List<String> shown(android.app.Activity aty) {
        return texts(aty.getWindow().getDecorView());
    }

    /** Changes the member's saved profile as the profile screen would (member/modBaseData). */
    void saveProfile(String token, String key, String value) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/index.php/api/member/modBaseData").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("token=" + token + "&" + key + "=" + java.net.URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
        c.getInputStream().close();
    }

    /** A finger tap on row i, through the list's touch listeners. */
    static void tapRow(RecyclerView rv, int i) throws Exception {
        touch(rv, i, false);
    }

    /** A finger held on row i until the long-press fires. */
    static void pressRow(RecyclerView rv, int i) throws Exception {
        touch(rv, i, true);
    }

    private static void touch(RecyclerView rv, int i, boolean hold) throws Exception {
        quiet();
        layout(rv);
        View row = rv.getLayoutManager().findViewByPosition(i);
        // Near the left edge: the point stays on the row if the window lays the list out again at
        // its own, narrower width while the finger is held.
        float x = row.getLeft() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        long up = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, up, hold ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
