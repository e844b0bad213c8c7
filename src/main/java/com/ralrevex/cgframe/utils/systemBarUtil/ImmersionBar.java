/*
 * Configures an activity's status bar through a builder: with() captures the activity and an
 * optional fragment, the setters record the title-bar id, icon darkness and colour resource, and
 * init() applies them to the window and then pads the title bar. Nothing takes effect until init()
 * is called, and each with() builds a fresh instance, so only the PADDED map carries over between
 * calls.
 */
package com.ralrevex.cgframe.utils.systemBarUtil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive status bar: the window draws under a transparent (or coloured) status bar, and the
 * title-bar view gets top padding of the status bar's height.
 */
public class ImmersionBar {
    /**
     * Title bars that already got their padding, so repeated calls do not add it again.
     */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private Activity activity;
    /**
     * Used only to find the title bar inside the fragment's view before falling back to the
     * activity.
     */
    private Fragment fragment;
    private int titleBarId;
    private boolean darkFont;
    /**
     * Fraction from 0 to 1 toward black; used only below Android M when dark icons are requested.
     */
    private float statusAlpha;
    /**
     * Colour resource id; 0 leaves the bar transparent.
     */
    private int statusBarColorRes;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    /**
     * Dark status-bar icons; where the system cannot darken them, the bar is darkened by
     * statusAlpha instead.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        this.statusBarColorRes = statusBarColorRes;
        return this;
    }

    public void init() {
        // A fragment that is not yet attached gives a null activity, and then nothing is applied.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, which
            // is why the title bar needs extra top padding.
            int flags = decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int color = statusBarColorRes == 0 ? Color.TRANSPARENT
                    : ContextCompat.getColor(activity, statusBarColorRes);
            // The light-status-bar flag exists from API 23. Before that the icons stay light, so
            // the bar is darkened instead: transparent blended with black at 0.2 gives alpha 51,
            // that is 0x33000000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (darkFont) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (darkFont) {
                color = ColorUtils.blendARGB(color, Color.BLACK, statusAlpha);
            }
            decor.setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
        } else {
            // Below Lollipop the bar colour cannot be set, so only translucency is requested.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setTitleBarPadding();
    }

    private void setTitleBarPadding() {
        if (titleBarId == 0) {
            return;
        }
        View titleBar = null;
        if (fragment != null && fragment.getView() != null) {
            titleBar = fragment.getView().findViewById(titleBarId);
        }
        if (titleBar == null) {
            titleBar = activity.findViewById(titleBarId);
        }
        // The weak map is keyed by view, so a view that is already padded is skipped, and a
        // discarded view is not kept in memory by the map.
        if (titleBar == null || PADDED.containsKey(titleBar)) {
            return;
        }
        PADDED.put(titleBar, true);
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // A fixed height grows by the bar height so the padding does not squeeze the content, e.g.
        // 48 px plus a 24 px bar gives 72 px. wrap_content and match_parent are negative constants
        // and are left unchanged.
        if (params != null && params.height > 0) {
            params.height += height;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension; when it is absent, 0 is returned and
        // no padding is added.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
