package com.ralrevex.electricitylife.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrevex.electricitylife.AppHarness;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.fgt.LearningProgressFgt;
import com.ralrevex.electricitylife.ui.aty.curriculum.TestResultAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoInfoAty;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the course, exam and medal jobs share: reading screens and dialogs, and answering questions. */
abstract class CourseSteps extends AppHarness {

    /** The first visible text view under root showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static void tapInDialog(int id) throws Exception {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Follows the activity the app started last, which must be of the given screen. */
    static Activity started(Class<? extends Activity> screen) throws Exception {
        Intent intent = nextStarted();
        assertNotNull("nothing started, " + screen.getSimpleName() + " expected", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    /** Waits for the app to start an activity (after a reply) and returns its intent. */
    static Intent awaitStarted() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Opens MainAty as started, recording each value the learning map's coin count shows. */
    static List<String> watchCoins(Intent main) {
        final List<String> shown = new ArrayList<>();
        ActivityController<MainAty> controller = Robolectric.buildActivity(MainAty.class, main).create();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof LearningProgressFgt) {
                    ((TextView) v.findViewById(R.id.tv_num)).addTextChangedListener(new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            shown.add(s.toString());
                        }

                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
            }
        }, false);
        controller.start().postCreate(null).resume().visible();
        return shown;
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The media the server names for a lesson, as the device would play it. */
    void declareVideo(String lesson, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/video/lesson_" + lesson + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Opens a lesson's video screen and waits for the course and its exam list (or the refusal). */
    Activity openLesson(String lesson) throws Exception {
        ShadowToast.reset();
        declareVideo(lesson, 60000);
        final Activity video = open(VideoInfoAty.class, new Intent().putExtra("param", lesson));
        waitFor(() -> text(video, R.id.tv_title_child).length() > 0
                && (!MyStatic.scoreTest.isEmpty() || ShadowToast.getLatestToast() != null));
        quiet();
        return video;
    }

    /** Picks an option on the question screen and confirms it; returns the result screen. */
    static Activity answer(Activity test, int option) throws Exception {
        tap(test.findViewById(option));
        tap(test.findViewById(R.id.iv_sure));
        return started(TestResultAty.class);
    }

    /** Answers all five questions from the first, leaving the last result screen open. */
    static Activity answerAll(Activity test, int... options) throws Exception {
        Activity result = null;
        for (int i = 0; i < options.length; i++) {
            result = answer(test, options[i]);
            if (i < options.length - 1) {
                tap(result.findViewById(R.id.tv_next));
                test = started(com.ralrevex.electricitylife.ui.aty.curriculum.TestAty.class);
            }
        }
        return result;
    }

    /** Posts to the stand-in directly, for what the member did before the test (another lesson's exam). */
    void post(String api, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/api/" + api).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
