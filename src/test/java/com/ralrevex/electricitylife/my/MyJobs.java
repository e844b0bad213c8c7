package com.ralrevex.electricitylife.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrevex.electricitylife.AppHarness;

import org.robolectric.shadows.ShadowToast;

/** Taps and reads for the my-centre jobs; not a test. */
abstract class MyJobs extends AppHarness {

    /** Taps a view and runs the main looper once (ButterKnife re-enables clicks from there). */

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The text of the latest plain toast; null for a tip drawn with an icon. */
    static String plainToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row at position of a list once it is laid out, or null. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The class name of the next screen the app started (system intents such as permission requests skipped). */
    static String nextScreen() {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null) {
                return i.getComponent().getClassName();
            }
        }
        return null;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The view of the index-th fragment of that class the screen added (a tab or a pager page). */
    static View page(FragmentActivity a, Class<? extends Fragment> type, int index) {
        int i = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && i++ == index) {
                return f.getView();
            }
        }
        return null;
    }
}
