// Stand-in for kongzue BaseOkHttp (HttpRequest): a form POST through the app's OkHttp client,
// answered on the main thread.
package com.kongzue.baseokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.ralrevex.cgframe.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    private static final String TAG = "HttpRequest";

    /**
     * 为 true 时打印请求和返回
     */
    public static boolean DEBUGMODE = false;

    /**
     * 以表单方式 POST；值为 null 的参数按空字符串发送
     */
    public static void POST(Context context, final String url, Parameter parameter, final ResponseListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (parameter != null) {
            for (Map.Entry<String, String> entry : parameter.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (DEBUGMODE) {
            Log.d(TAG, "POST " + url + " " + parameter);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        if (DEBUGMODE) {
                            Log.d(TAG, "返回 " + url + " " + body);
                        }
                        deliver(listener, body, null);
                    } else {
                        deliver(listener, null, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    deliver(listener, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final ResponseListener listener, final String main, final Exception error) {
        if (DEBUGMODE && error != null) {
            Log.e(TAG, "请求失败", error);
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(main, error);
            }
        });
    }
}
