/*
 * Shared behaviour for the app's screens: the onCreate sequence, analytics session calls, runtime
 * permissions, navigation, toasts and handling of the HTTP helper's results. Loading feedback
 * takes two forms that share state: a modal progress dialog, and an inline progress view placed in
 * the layout's content frame. isShowContent records which form was shown last, so onException can
 * either put a retry view in the frame or show a toast. onComplete, onError and onException all
 * remove both forms, and onDestroy cancels the activity's requests and dismisses the dialog.
 */
package com.ralrevex.electricitylife.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrevex.cgframe.base.BaseView;
import com.ralrevex.cgframe.base.interfaces.DarkStatusBarTheme;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.listeners.IPermission;
import com.ralrevex.cgframe.utils.AppManager;
import com.ralrevex.cgframe.utils.ToastUtils;
import com.ralrevex.cgframe.utils.systemBarUtil.ImmersionBar;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyConfig;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.config.ServiceConfig;
import com.ralrevex.electricitylife.java.HttpPst;
import com.ralrevex.electricitylife.java.utils.MyLog;
import com.ralrevex.electricitylife.java.utils.MyTools;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.java.utils.SysUtils;
import com.ralrevex.electricitylife.java.utils.jpush.JpushUtils;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.umeng.analytics.MobclickAgent;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base for the app's activities: sets the @Layout content view, binds views, creates the HTTP
 * helper, then runs initViews, initDatas and requestData in that order. It receives the HTTP
 * callbacks as the BaseView.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, MyConfig, ServiceConfig {
    /**
     * Passed to requestPermissions and checked in the result, so results for other request codes
     * are ignored here.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x100;

    private ProgressDialog progressDialog;
    private FrameLayout content;
    /**
     * True while the inline progress view was the last feedback shown; it decides how onException
     * reports.
     */
    private boolean isShowContent;
    private View progress;
    private View error;
    /**
     * Holds the listener of the latest permission request; a new request made before the result
     * arrives replaces it.
     */
    private IPermission permissionListener;
    public BaseActivity contextAty;
    public HttpPst http;
    public int page = 1;
    public String action = "";
    public String id;
    public String type;
    /**
     * When false, finish() closes the screen without the exit transition.
     */
    public boolean hasAnimiation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextAty = this;
        AppManager.getInstance().addActivity(this);
        // When the annotation is missing or holds -1, only a log is written and no content view is
        // set.
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout == null || layout.value() == -1) {
            MyLog.e("请在您的Activity的Class上注解：@Layout(你的layout资源id)");
        } else {
            setContentView(layout.value());
        }
        DarkStatusBarTheme darkStatusBarTheme = getClass().getAnnotation(DarkStatusBarTheme.class);
        if (darkStatusBarTheme != null) {
            // Only the window flags are applied here; no title bar is padded until showStatusBar
            // is called.
            ImmersionBar.with(this).statusBarDarkFont(darkStatusBarTheme.value(), 0.2f).init();
        }
        // Binding and initControls run after setContentView because both look up views in the
        // layout; http is created before initViews so subclasses can start requests there, and
        // requestData runs last.
        ButterKnife.bind(this);
        initControls();
        http = new HttpPst(this);
        initViews();
        initDatas();
        requestData();
    }

    public abstract void initViews();

    public abstract void initDatas();

    protected abstract void requestData();

    /**
     * Pads the title-bar view for the status bar; the font is dark when the class carries
     * {@code @DarkStatusBarTheme(true)}.
     */
    public void showStatusBar(int vid) {
        DarkStatusBarTheme darkStatusBarTheme = getClass().getAnnotation(DarkStatusBarTheme.class);
        // A missing annotation counts as false, so the icons stay light.
        boolean dark = darkStatusBarTheme != null && darkStatusBarTheme.value();
        ImmersionBar.with(this).titleBar(vid).statusBarDarkFont(dark, 0.2f).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; onResume and onPause are paired for each period the screen
        // is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity are cancelled.
        if (http != null) {
            http.cancelByTagHttp(this);
        }
        // The dialog is dismissed here because a dialog still showing when its activity is
        // destroyed leaks its window.
        removeProgressDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (hasAnimiation) {
            // This runs after super.finish() so the chosen transition replaces the exit animation;
            // 0, 0 means no animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    public boolean isNull(String data) {
        return TextUtils.isEmpty(data);
    }

    public void closeKeyboard(View view) {
        SysUtils.closeKeyboard(this, view);
    }

    public void requestRunTimePermission(String[] permissions, IPermission listener) {
        permissionListener = listener;
        // Only permissions not yet granted are requested. If none remain, including for an empty
        // array, onGranted runs at once with no system prompt.
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[needed.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // An index with no matching grant result counts as denied, as does any result other
            // than granted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onGranted();
        } else {
            // The denied list holds only the names that were not granted, in request order.
            permissionListener.onDenied(denied);
        }
    }

    /**
     * Opens this app's page in the system settings, where denied permissions can be granted.
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public void runOnMain(Runnable runnable) {
        // Runs at once when already on the UI thread; otherwise it is posted to that thread.
        runOnUiThread(runnable);
    }

    public void runOnMainDelayed(Runnable runnable, long delay) {
        // A new main-looper Handler is made for each call, and the runnable runs on the UI thread
        // after delay milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /**
     * Runs off the main thread after the delay.
     */
    public void runDelayed(final Runnable runnable, long delay) {
        // Each call starts a new Timer with its own background thread, so the runnable must not
        // touch views directly; runOnMain can be used inside it.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runnable.run();
            }
        }, delay);
    }

    /**
     * The BaseView hooks map to the two loading forms: the Dialog methods drive the modal progress
     * dialog and the Content methods drive the inline view in the content frame.
     */
    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void showDialog(String title) {
        showProgressDialog(title);
    }

    @Override
    public void showContent() {
        showProgressContent();
    }

    @Override
    public void removeDialog() {
        removeProgressDialog();
    }

    @Override
    public void removeContent() {
        removeProgressContent();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onCancelled() {
        MyLog.e("网络请求取消");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onComplete(String urlHead, String buffer) {
        // Responses are logged with the class name, then both loading forms are removed, whichever
        // one was shown.
        MyLog.e(getClass() + "----------" + urlHead);
        MyLog.e(getClass() + "----------" + buffer);
        removeContent();
        removeDialog();
    }

    @Override
    public void onError(String urlHead, Map<String, String> errorResponse) {
        MyLog.e(getClass() + "----------" + urlHead);
        // errorResponse must be non-null, because toString is called on it before any check.
        MyLog.e(getClass() + "----------" + errorResponse.toString());
        removeContent();
        removeDialog();
        // A code of "-1" clears the stored login, token, analytics profile and push alias, then
        // opens the login screen, except for the pages listed here, which show the message.
        if ("-1".equals(errorResponse.get("code"))) {
            SharedPreUtils.getInStance(contextAty).logOut();
            MyStatic.token = "";
            MobclickAgent.onProfileSignOff();
            JpushUtils.cacelJPushAlias();
            String[] urls = {"https://www.shop-portal.example/index.php/api/index/index",
                    "https://www.shop-portal.example/index.php/api/Member/memberCenter"};
            boolean islogin = true;
            for (int i = 0; i < urls.length; i++) {
                // URLs are compared by exact string equality, so a different query string or a
                // trailing slash does not match.
                if (urls[i].equals(urlHead)) {
                    islogin = false;
                    break;
                }
            }
            if (islogin) {
                atyAction(LoginAty.class);
            } else {
                showErrorTip(errorResponse.get("message"));
            }
        } else {
            showErrorTip(errorResponse.get("message"));
        }
    }

    @Override
    public void onException(Exception exception) {
        // If inline progress was showing, the error view goes into content, where a tap retries.
        // Otherwise a toast is picked by exception type.
        if (isShowContent) {
            // Removing first keeps a second failure from adding the same view twice, which addView
            // rejects for a view that already has a parent.
            content.removeView(error);
            content.addView(error);
        } else {
            // Connection, timeout, DNS and unknown-service failures share the network message;
            // socket timeouts are InterruptedIOException subclasses.
            if (exception instanceof SocketException
                    || exception instanceof InterruptedIOException
                    || exception instanceof UnknownHostException
                    || exception instanceof UnknownServiceException) {
                showToast(getString(R.string.network_anomaly));
            } else if (exception instanceof NullPointerException) {
                MyLog.e("===exception===" + exception.getMessage());
                showToast(getString(R.string.string_null_error));
            } else {
                MyLog.e("===exception===" + exception.toString());
                showToast(getString(R.string.server_unknow_error));
            }
        }
        MyLog.e("=====网络未连接=====" + exception.toString());
        exception.printStackTrace();
        // Both forms are cleared last; removeContent resets isShowContent only when the progress
        // view is attached.
        removeContent();
        removeDialog();
    }

    private void initControls() {
        // Only layouts holding a FrameLayout @id/content can show the inline progress and error
        // views.
        content = findViewById(R.id.content);
        // Inflated once with no parent, so the same views can be added to and removed from content
        // repeatedly.
        progress = View.inflate(this, R.layout.loading_content, null);
        error = View.inflate(this, R.layout.layout_error, null);
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
                content.removeView(error);
            }
        });
        // One dialog is made per activity and reused; the back key cancels it but touches outside
        // it do not.
        progressDialog = new ProgressDialog(this, R.style.loading_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    protected void showProgressDialog() {
        // Clearing isShowContent makes a later exception report by toast rather than in the frame.
        isShowContent = false;
        if (!progressDialog.isShowing()) {
            // show() comes first because ProgressDialog builds its own view when it is first
            // shown, and that would replace a view set earlier.
            progressDialog.show();
            progressDialog.setContentView(R.layout.loading_dialog);
        }
    }

    protected void showProgressDialog(String title) {
        isShowContent = false;
        // If the dialog is already showing, the new title is not applied.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            View views = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null);
            TextView loading_tv_content = views.findViewById(R.id.loading_tv_content);
            loading_tv_content.setText(title);
            progressDialog.setContentView(views);
        }
    }

    /**
     * True while the progress view is attached to content; it guards removeProgressContent.
     */
    private boolean isShowing = false;

    protected void showProgressContent() {
        isShowContent = true;
        isShowing = true;
        // content is null when the layout has no @id/content frame, so this needs a layout that
        // has one.
        content.addView(progress);
    }

    protected void removeProgressDialog() {
        // The null check covers a call made before initControls has run.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void removeProgressContent() {
        if (isShowing) {
            isShowing = false;
            isShowContent = false;
            content.removeView(progress);
        }
    }

    public void showToast(String content) {
        ToastUtils.showToast(this, content);
    }

    public void showToast(int content) {
        // The number itself is shown as text, e.g. 5 shows "5".
        ToastUtils.showToast(this, content + "");
    }

    protected void showTip(int resId, String tips) {
        ToastUtils.showTip(this, resId, tips);
    }

    /**
     * Same centred tip as showTip, with the app's right icon here and the error icon below.
     */
    public void showRightTip(String tips) {
        showTip(R.mipmap.icon_right_tip, tips);
    }

    public void showErrorTip(String tips) {
        showTip(R.mipmap.icon_error_tip, tips);
    }

    public void initRv(RecyclerView rv, BaseQuickAdapter adapter) {
        // Layout setup is left to MyTools; the overload below also passes spanCount through.
        MyTools.initRv(this, rv, adapter);
    }

    public void initRv(RecyclerView rv, BaseQuickAdapter adapter, int spanCount) {
        MyTools.initRv(this, rv, adapter, spanCount);
    }

    public void atyAction(Class<?> className) {
        startActivity(new Intent(this, className));
    }

    public void atyAction(Class<?> className, String action) {
        Intent intent = new Intent(this, className);
        // The target is still chosen by class; the action only travels with the intent for the
        // started screen to read.
        intent.setAction(action);
        startActivity(intent);
    }

    public void atyAction(Class<?> className, Bundle options) {
        // Extras are copied only when options is non-null.
        Intent intent = new Intent(this, className);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivity(intent);
    }
}
