/*
 * Shared helpers for the home-page tests. They open MainAty's home fragment and wait for its
 * lists, read list sizes and WebView HTML, and force a RecyclerView to lay out so a given row can
 * be tapped. They also drive the main looper while polling. Other helpers reach into the test
 * server by reflection to read or edit its seeded lists, and post raw forms to its API to read the
 * replies.
 */
package com.ralrevex.electricitylife.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ralrevex.electricitylife.AppHarness;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.fgt.HomePageFgt;


import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the home-page and reward-Q&A jobs. */
abstract class HomeHarness extends AppHarness {


    View openHome() throws Exception {
        View home = fgt(open(MainAty.class, new Intent()), HomePageFgt.class);
        // The home page counts as ready once the feed adapter has items and the course card shows
        // a chapter title.
        waitFor(() -> count(home, R.id.rv_bottom) > 0 && text(home, R.id.tv_title_group).length() > 0);
        return home;
    }

    /**
     * Returns the next started intent without starting its activity, so callers can check extras
     * and follow it later. It consumes the intent, so a second call sees the one after.
     */
    static Intent started(Class<?> screen) {
        Intent i = nextStarted();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static String html(Activity screen, int id) {
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows off screen also count. It
     * returns 0 while no adapter is set.
     */
    static int count(View root, int id) {
        RecyclerView.Adapter a = ((RecyclerView) root.findViewById(id)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** The laid-out row at position of the list id. */
    static View row(View root, int id, int position) {
        RecyclerView rv = root.findViewById(id);
        // An exact width of 1080 and an unspecified height let every row lay out.
        // findViewHolderForAdapterPosition then finds rows a short viewport would skip.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        // Returns null for the holder if the position is not bound, and the call then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Like waitFor, and lets the clock run so animations (pull to refresh) move on. */
    static void until(Callable<Boolean> condition) throws Exception {
        // The ten-second limit is wall-clock time, measured from the first check.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Advances the main looper by 50 ms so posted callbacks and animations run. The short
            // real sleep gives background reply threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** One of the stand-in's seeded lists (posts, videos...), to set up a case its seed lacks. */
    @SuppressWarnings("unchecked")
    List<Object> seeded(String name) throws Exception {
        // Reads the server's private "store" field and then the named list inside it. The list
        // returned is the live one, so edits change later replies.
        Field f = server.getClass().getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        Field list = store.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (List<Object>) list.get(store);
    }

    static void set(Object o, String field, Object value) throws Exception {
        // getDeclaredField looks only at the object's own class, so fields inherited from a
        // superclass are not found.
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** A raw reply of the backend stand-in, to see what the app stored there. */
    String api(String path, String form) throws Exception {
        // Posts the form to the API path and returns the body as UTF-8. The status code is not
        // checked; getInputStream throws on an error status.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/api/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
