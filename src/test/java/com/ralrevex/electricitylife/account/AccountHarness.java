package com.ralrevex.electricitylife.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrevex.electricitylife.AppHarness;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account tests: typing, tapping, the latest toast or tip, the next started screen. */
abstract class AccountHarness extends AppHarness {

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of the latest list dialog (PickerOptions). */
    static void pickItem(int i) {
        android.widget.ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    /** Sets the latest date dialog (PickerTime) and confirms. */
    static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a row of the latest HeadPicDialog (tv_camera, tv_pic_album). */
    static void pickRow(int id) throws Exception {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Lays the list out and taps its row i. */
    static void tapRow(View list, int i) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void waitTip(String text) throws Exception {
        try {
            waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but saw " + toast());
        }
    }

    /** Waits for an activity the app starts (the latest first) and checks its class. */
    static Intent started(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        if (screen != null && !screen.getName().equals(next[0].getComponent() == null ? null : next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but started " + next[0]);
        }
        return next[0];
    }

    /** Sends the code as the SMS delivers it: tap tv_yzm, wait for the countdown, type the code. */
    void smsCode(View root, String phone) throws Exception {
        String before = server.lastCode(phone);
        type(root, com.ralrevex.electricitylife.R.id.et_phone, phone);
        tap(root, com.ralrevex.electricitylife.R.id.tv_yzm);
        TextView button = root.findViewById(com.ralrevex.electricitylife.R.id.tv_yzm);
        waitFor(() -> button.getText().toString().endsWith("秒后重新获取") && server.lastCode(phone) != null && !server.lastCode(phone).equals(before));
        type(root, com.ralrevex.electricitylife.R.id.et_yzm, server.lastCode(phone));
    }

    /** Asks the backend stand-in directly (to check what a test stored there): a form POST, the reply text. */
    String api(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php/api/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
