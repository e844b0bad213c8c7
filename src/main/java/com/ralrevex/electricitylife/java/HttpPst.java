/*
 * Sends the app's API requests as POSTs through MyOkHttpUtils, adding the stored login token to
 * each parameter map and passing results to the BaseView given to the constructor. Plain requests
 * go from getHttp into initHttp, and file uploads use the multipart overload. Both paths first
 * call ShowDialog, which shows the view's loading dialog unless the URL is on a fixed list.
 * Pending requests can be cancelled by exact URL or by tag on the shared OkHttpUtils client.
 */
package com.ralrevex.electricitylife.java;

import android.util.Log;

import com.ralrevex.cgframe.base.BasePresenter;
import com.ralrevex.cgframe.base.BaseView;
import com.ralrevex.cgframe.okhttp.OkHttpUtils;
import com.ralrevex.cgframe.utils.MyOkHttpUtils;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.config.ServiceConfig;
import com.ralrevex.electricitylife.java.utils.MyLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;

public class HttpPst extends BasePresenter implements ServiceConfig {


    public HttpPst(BaseView baseView) {
        super(baseView);
    }

    /**
     * Walks the shared client's dispatcher and cancels every queued and running call whose full
     * URL string equals url exactly, so a different query string or a trailing slash does not
     * match.
     */
    public void cancelHttp(String url) {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (call.request().url().toString().equals(url)) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (call.request().url().toString().equals(url)) {
                call.cancel();
            }
        }
    }

    public void cancelByTagHttp(Object tag) {
        OkHttpUtils.cancelTag(tag);
    }

    public void getHttp(String url) {
        // Passes null keys, so only the token parameter is sent.
        getHttp(url, null);
    }


    public void getHttp(String url, String[] keys, String... value) {
        // Builds the parameters with the token first, then keys[i] paired with value[i] for each
        // value. keys must therefore be at least as long as value, and a key named "token"
        // replaces the stored token.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyStatic.token);
        if (keys != null && keys.length > 0) {
            for (int i = 0; i < value.length; i++) {
                map.put(keys[i], value[i]);
            }
        }
        MyLog.e("-------" + url);
        Log.d("map中的數據-----********", "" + map.size());
        MyLog.e("-------********" + map.toString());
        // The cast holds because map was created as a HashMap.
        initHttp(url, (HashMap<String, String>) map);
    }

    public void getHttp(String fieldName, String filename, File file, String url, String[] keys, String... value) {
        // Uploads file as a multipart POST under fieldName and filename, with the same
        // token-plus-pairs parameters, and reports the result to baseView.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyStatic.token);
        if (keys != null && keys.length > 0) {
            for (int i = 0; i < value.length; i++) {
                map.put(keys[i], value[i]);
            }
        }
        MyLog.e(url);
        MyLog.e(map.toString());
        ShowDialog(url);
        MyOkHttpUtils util = new MyOkHttpUtils();
        util.postFile(fieldName, filename, file, url, map, baseView);
    }


    /**
     * okhttp 公共请求
     *
     * @param url
     * @param map
     */
    public void initHttp(String url, HashMap map) {
        // Shows the loading dialog before the request starts; postApi reports the outcome to
        // baseView.
        ShowDialog(url);
        MyOkHttpUtils util = new MyOkHttpUtils();
        util.postApi(url, map, baseView);
    }

    // 以下接口请求时不显示加载框
    private void ShowDialog(String url) {
        // URLs are matched by exact string equality, so a listed endpoint with extra query text
        // still shows the dialog.
        String[] urls = {"https://www.app-host.example/index.php/api/index/index",
                "https://www.app-host.example/index.php/api/StudySpeed/index",
                "https://www.app-host.example/index.php/api/StudySpeed/paiming",
                "https://www.app-host.example/index.php/api/resume/industry",
                "https://www.app-host.example/index.php/api/Company/indexs",
                "https://www.app-host.example/index.php/api/Member/memberCenter",
                "https://www.app-host.example/index.php/api/index/Work_message",
                "https://www.app-host.example/index.php/api/Upgrade/updateAndroid"};
        boolean isShowDialog = true;
        if (urls != null && urls.length > 0) {
            for (int i = 0; i < urls.length; i++) {
                if (url.equals(urls[i])) {
                    isShowDialog = false;
                    break;
                }
                isShowDialog = true;
            }
        }

        if (isShowDialog) {
            baseView.showDialog();
        }
    }
}
