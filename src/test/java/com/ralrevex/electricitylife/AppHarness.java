package com.ralrevex.electricitylife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ralrevex.cgframe.okhttp.OkHttpUtils;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts the app as its device would: the backend stand-in runs on a free port, the app's
 * backend setting points at it, and screens are opened and followed as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("electricitylife.backend", server.url());
        // The app keeps its session in statics, which outlive one test's application.
        for (String name : new String[]{"sp", "editor", "sharedPre"}) {
            Field field = SharedPreUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        SharedPreUtils.getInStance(RuntimeEnvironment.getApplication());
        // ButterKnife re-enables clicks from a posted task that a finished test may never run.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        MyStatic.isLog = false;
        MyStatic.token = "";
        MyStatic.is_company_staff = "";
        MyStatic.isMsgRead = false;
        MyStatic.isJobRead = false;
        MyStatic.class_last = "0";
        MyStatic.score = 0;
        MyStatic.testProgress = 0;
        MyStatic.scoreTest = "";
        MyStatic.isTestResult = false;
        MyStatic.answer = "A";
        MyStatic.answerContent = "";
        MyStatic.course_id = "";
        MyStatic.cl_id = "";
    }

    /** The state the app keeps after a login (as SysUtils.LoginData stores it), without the screens. */
    protected Map<String, String> loginAs(String phone) {
        Map<String, String> data = server.login(phone);
        SharedPreUtils.getInStance(RuntimeEnvironment.getApplication()).setUserInfo(data);
        SharedPreUtils.setLoginState(true);
        MyStatic.isLog = true;
        return data;
    }

    @After
    public void stopBackend() throws Exception {
        // Requests still in flight would answer into the next test's main looper.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        System.clearProperty("electricitylife.backend");
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until no request is in flight and the answers have run, as a user would before pulling a list. */
    protected static void quiet() throws Exception {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets timers and requests run for a while on the main looper. */
    protected static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A pull up at the list's end (refresh false) or down at its top (refresh true), as far as the layout goes; then its request is answered and the layout settles. */
    protected static void pull(View rfl, boolean refresh) throws Exception {
        quiet();
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) rfl;
        if (refresh) {
            layout.autoRefresh();
        } else {
            layout.autoLoadMore();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        quiet();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the app started last, as the system would. */
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A tap once the screen has loaded, then the main looper runs (ButterKnife takes the next tap
     * only after its posted task).
     */
    protected static void tap(View view) throws Exception {
        quiet();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View root, int id) throws Exception {
        tap(root.findViewById(id));
    }

    protected static void tap(Activity screen, int id) throws Exception {
        tap(screen.findViewById(id));
    }

    /** Turns the wheels of the latest city picker to these indexes and confirms. */
    protected static void pickCity(int... at) throws Exception {
        View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        for (int i = 0; i < at.length; i++) {
            wheels.get(i).setValue(at[i]);
        }
        tap(picker, com.ralrevex.electricitylife.R.id.tv_sure);
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The view of the activity's fragment of this class. */
    protected static View fgt(Activity a, Class<? extends Fragment> c) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The text of the latest toast: a plain toast's text, or a tip's text below its icon. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null) {
            List<String> l = texts(t.getView());
            return l.isEmpty() ? "" : l.get(l.size() - 1);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a screen shows, in view order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
