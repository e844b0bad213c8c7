/*
 * Base fragment that builds its view from a layout id, then runs the subclass hooks initViews,
 * initDatas and requestData in that order. It also acts as the network callback for its own
 * HttpPst, showing and clearing a modal progress dialog or an inline loading view. The
 * isShowContent flag, set by whichever indicator was shown last, decides whether a failed request
 * puts a tappable error view into the content frame or shows a toast. An error code of "-1" logs
 * the user out. onDestroy cancels requests tagged with this fragment and unbinds the views.
 */
package com.ralrevex.electricitylife.base;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrevex.cgframe.base.BaseView;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.listeners.IPermission;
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

public abstract class BaseFragment extends Fragment implements BaseView, MyConfig,ServiceConfig{
    /**
     * Created once in initControls; it can be cancelled with back but not by touching outside.
     */
    private ProgressDialog progressDialog;
    /**
     * Frame with id content in the subclass layout, which holds the inline loading and error
     * views; it is looked up once in initControls.
     */
    private FrameLayout content;
    /**
     * True while the inline loading view is the active indicator; onException reads it to choose
     * the error view over a toast.
     */
    private boolean isShowContent;
    private View progress;
    private View error;
    /**
     * Host activity, cast in onCreateView, so the fragment must be attached to a BaseActivity or
     * that cast throws ClassCastException.
     */
    public BaseActivity contextAty;
    public BaseFragment contextFgt;
    Unbinder unbinder;
    public int layoutResId=-1;
    public int page=1;
    public String action="";
    /**
     * vid is the id of the title bar view. On the "Huawei" brand it requests a dark status bar
     * font on API 24 and later; on other brands it sets the status bar color to colorMain.
     */
    public void showStatusBar(int vid){
        if(Build.BRAND.equals("Huawei")){
            if(android.os.Build.VERSION.SDK_INT>=24){
                ImmersionBar.with(BaseFragment.this).titleBar(vid).statusBarDarkFont(true, 0.2f).init();
            }else{
                ImmersionBar.with(BaseFragment.this).titleBar(vid).init();
            }
        }else{
            ImmersionBar.with(BaseFragment.this).titleBar(vid).statusBarColor(R.color.colorMain);
        }
    }
    public View rootView;
    @Deprecated
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        contextAty = (BaseActivity) getActivity();
        contextFgt = this;
        try {
            // A @Layout annotation takes precedence; without one, getLayout() returns the field,
            // so a subclass must set layoutResId or override getLayout.
            Layout layout = this.getClass().getAnnotation(Layout.class);
            if (layout == null) {
                layoutResId=getLayout();
            }else {
                // An annotation value of -1 throws, and the catch below only prints it, so
                // layoutResId keeps its earlier value.
                if(layout.value()==-1){
                    throw new Exception("请在您的Fragment的Class上注解：@Layout(你的layout资源id)");
                }
                layoutResId = layout.value();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rootView=LayoutInflater.from(getActivity()).inflate(layoutResId, container, false);
        // Binding must come before initControls, which finds the content frame through rootView.
        unbinder = ButterKnife.bind(this,rootView);
        initControls();
        // Created before the hooks so initViews, initDatas and requestData can all send requests;
        // this fragment receives the callbacks.
        http=new HttpPst(this);
        initViews();
        initDatas();
        requestData();
        return rootView;
    }
    @Deprecated
    public int getLayout() {
        return layoutResId;
    }
    /**
     * Searches only inside rootView, so it returns null before onCreateView has inflated it.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public abstract void initViews();
    public abstract void initDatas();
    /**
     * Also called again when the user taps the error view.
     */
    protected abstract void requestData();
    public HttpPst http;
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
        MobclickAgent.onPageStart("SplashScreen");
        // Subclasses reapply the system bar setup on every resume.
        immersionInit();
    }

    public abstract void immersionInit();

    protected boolean immersionEnabled(){
        return true;
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled before teardown so no callback reaches a destroyed fragment; the
        // views are unbound afterwards.
        http.cancelByTagHttp(contextFgt);
        super.onDestroy();
        unbinder.unbind();
    }
    /**
     * propertyName can be the name of any float property that ObjectAnimator can animate on obj.
     */
    public void moveAnimation(Object obj, String propertyName, float aimValue, long duration, long startDelay){
        // With a single value, the animation runs from the property's current value to aimValue.
        ObjectAnimator animator = ObjectAnimator.ofFloat(obj, propertyName, aimValue);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.start();
    }

    public void moveAnimation(Object obj, String propertyName, float aimValue, long duration){
        moveAnimation(obj, propertyName, aimValue, duration, 0);
    }

    public void moveAnimation(Object obj, String propertyName, float aimValue){
        // Defaults to 300 ms with no delay.
        moveAnimation(obj, propertyName, aimValue, 300, 0);
    }
    /**
     * True for both null and "".
     */
    public boolean isNull(String data){
        return TextUtils.isEmpty(data) ? true : false;
    }
    public void jumpAnim(int enterAnim,int exitAnim){
        // Build.VERSION.SDK is the API level as a string, parsed here before the comparison.
        if(Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 5){
            contextAty.overridePendingTransition(enterAnim, exitAnim);
        }
    }
    /**
     * The host activity does the request and reports results through the listener.
     */
    public void requestPermission(String[] permissions, IPermission onPermissionResponseListener){
        contextAty.requestRunTimePermission(permissions,onPermissionResponseListener);
    }

    protected void runOnMain(Runnable runnable) {
        contextAty.runOnMain(runnable);
    }
    protected void runOnMainDelayed(Runnable runnable, long delay) {
        contextAty.runOnMainDelayed(runnable, delay);
    }
    protected void runDelayed(Runnable runnable, long delay) {
        contextAty.runDelayed(runnable, delay);
    }
    public void closeKeyboard(View mEditText) {
        SysUtils.closeKeyboard(contextAty, mEditText);
    }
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
        MyLog.e(getClass() + "----------" + urlHead);
        MyLog.e(getClass() + "----------" + buffer);
        removeContent();
        removeDialog();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
        MobclickAgent.onPageEnd("SplashScreen");
    }
    @Override
    public void onError(String urlHead, Map<String, String> errorResponse) {
        MyLog.e(getClass() + "----------" + urlHead);
        MyLog.e(getClass() + "----------" + errorResponse.toString());
        removeContent();
        removeDialog();
        // Code "-1" ends the session: the stored login, the static token, the analytics profile
        // and the push alias are all cleared.
        if(errorResponse.get("code").equals("-1")){
            SharedPreUtils.getInStance(contextAty).logOut();
            MyStatic.token="";
            MobclickAgent.onProfileSignOff();
            JpushUtils.cacelJPushAlias();
            // Requests to these pages show the error instead of forcing the login screen
            String[] urls = {"https://www.shop-portal.example/index.php/api/index/index",
                    "https://www.shop-portal.example/index.php/api/Member/memberCenter"};
            boolean islogin = true;
            if(urls != null && urls.length > 0){
                // Exact string match against urlHead; a hit keeps the user on this page and shows
                // the message instead of opening LoginAty.
                for(int i=0;i<urls.length;i++){
                    if(urlHead.equals(urls[i])){
                        islogin = false;
                        break;
                    }
                }
            }
            if(islogin){
                atyAction(LoginAty.class);
            }else{
                String tips=errorResponse.get("message");
                showErrorTip(tips);
            }
        }else{
            String tips=errorResponse.get("message");
            showErrorTip(tips);
        }
    }
    @Override
    public void onException(Exception exception) {
        // While inline loading is active, the error view goes into the content frame. It is
        // removed first because adding a view that already has a parent throws
        // IllegalStateException.
        if (isShowContent) {
            content.removeView(error);
            content.addView(error);
        } else {
            // Network-level failures share one message; NullPointerException and anything else get
            // their own toasts.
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
        // removeContent also resets isShowContent, so the next failure defaults to a toast unless
        // inline loading is shown again.
        removeContent();
        removeDialog();
    }
    private void initControls() {
        // Returns null when the subclass layout has no content frame; the inline views need it.
        content = findViewById(R.id.content);
        progress = View.inflate(getActivity(), R.layout.loading_content,null);
        error = View.inflate(getActivity(), R.layout.layout_error,null);
        // Tapping retries the request and takes the error view out of the frame.
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
                content.removeView(error);
            }
        });
        progressDialog=new ProgressDialog(getActivity(),R.style.loading_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void setBasicContentView(int layoutResId){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View main = inflater.inflate(layoutResId, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        main.setLayoutParams(params);
        content.addView(main);
    }
    protected void showProgressDialog(){
        // Dialog mode makes later exceptions show toasts instead of the error view.
        isShowContent = false;
        if(!progressDialog.isShowing()){
            progressDialog.show();
            // Shows the dialog first, then replaces its content with the custom loading layout;
            // the isShowing guard prevents a second show.
            progressDialog.setContentView(R.layout.loading_dialog);
        }
    }
    protected void showProgressDialog(String title){
        isShowContent = false;
        if(!progressDialog.isShowing()){
            progressDialog.show();
            View views =LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
            TextView loading_tv_content=views.findViewById(R.id.loading_tv_content);
            // The title replaces the text of the default loading layout.
            loading_tv_content.setText(title);
            progressDialog.setContentView(views);
        }
    }
    /**
     * Records whether the progress view was added, so removeProgressContent only removes it when
     * it is there.
     */
    private boolean isShowing = false;
    protected void showProgressContent() {
        isShowContent = true;
        isShowing = true;
        content.addView(progress);
    }
    protected void removeProgressDialog(){
        if(progressDialog.isShowing())
            progressDialog.dismiss();
    }
    protected void removeProgressContent(){
        if(isShowing){
            isShowing = false;
            isShowContent = false;
            content.removeView(progress);
        }
    }
    protected void showToast(String content) {
        ToastUtils.showToast(getActivity(), content);
    }
    protected void showToast(int content) {
        // The number is shown as its decimal text, not looked up as a resource: 3 shows "3".
        ToastUtils.showToast(getActivity(), content + "");
    }
    protected void showTip(int resId,String tips) {
        ToastUtils.showTip(getActivity(), resId,tips);
    }
    protected void showRightTip(String tips) {
        // showRightTip and showErrorTip differ only in the icon passed to showTip.
        showTip(R.mipmap.icon_right_tip,tips);
    }
    protected void showErrorTip(String tips) {
        showTip(R.mipmap.icon_error_tip,tips);
    }
    public void initRv(RecyclerView rv,BaseQuickAdapter adapter) {
        // Layout setup is delegated to MyTools; the spanCount overload passes a column count as
        // well.
        MyTools.initRv(contextAty,rv,adapter);
    }
    public void initRv(RecyclerView rv,BaseQuickAdapter adapter,int spanCount) {
        MyTools.initRv(contextAty,rv,adapter,spanCount);
    }
    public void atyAction(Class<?> className,String action) {
        Intent intent = new Intent(contextAty, className);
        // The target activity can read this action to choose a mode.
        intent.setAction(action);
        startActivity(intent);
    }
    public void atyAction(Class<?> className) {
        Intent intent = new Intent(contextAty, className);
        startActivity(intent);
    }
    protected void atyAction(Class<?> className, Bundle options) {
        Intent intent = new Intent(getContext(), className);
        // A null bundle starts the activity without extras.
        if (options != null){
            intent.putExtras(options);
        }
        startActivity(intent);
    }

    public int getMyColor(int color) {
        return MyTools.getColor(contextAty,color);
    }
    public List<String> getList(int num){
        // Returns num empty strings, for example getList(3) gives ["", "", ""]; a num of zero or
        // less gives an empty list.
        List<String> list = new ArrayList<>();
        for (int x = 0;x<num;x++) {
            list.add("");
        }
        return list;
    }
    public List<String> getList(){
        // Defaults to ten placeholder entries.
        return getList(10);
    }
}
