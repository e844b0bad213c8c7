/*
 * Sends POST requests through OkHttpUtils and reports each stage to a BaseView: start, progress,
 * success, server error or exception. postApi sends form fields; postFile also attaches a file and
 * a token header. Both set 20-second connect, read and write timeouts and share
 * DefaultRequestCallBack, which reads the body as text and uses parseError to choose between
 * onComplete and onError.
 */
package com.ralrevex.cgframe.utils;

import com.ralrevex.cgframe.base.BaseView;
import com.ralrevex.cgframe.okhttp.OkHttpUtils;
import com.ralrevex.cgframe.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOkHttpUtils {
    /**
     * Sent as the token header by postFile only; postApi sends no header.
     */
    private String token = "";

    //post api
    public void postApi(String url, Map<String, String> maps, BaseView apiListener) {
        // The BaseView is passed as the request tag as well as to the callback.
        OkHttpUtils.post().url(url).tag(apiListener).params(maps).build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new DefaultRequestCallBack(apiListener));
    }

    //post file
    public void postFile(String fieldName, String fileName, File file, String url, Map<String, String> params, BaseView apiListener) {
        OkHttpUtils.post().url(url)
                .addHeader("token", token)
                .params(params)
                .addFile(fieldName, fileName, file)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new DefaultRequestCallBack(apiListener));
    }

    /**
     * Returns null for a body starting with [ and ending with ], for text that is not a JSON
     * object, and for an object whose code is "1". Any other object, such as {"code":"0",...}, is
     * turned into a key-value map by JsonUtils and treated as an error.
     */
    private Map<String, String> parseError(String response) {
        Map<String, String> err = null;
        if (response.startsWith("[") && response.endsWith("]")) {
            //是数组格式数据
        } else {
            JSONObject json;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                return err;
            }
            // optString turns a numeric code into text, so {"code":1} and {"code":"1"} both count
            // as success; a missing code gives an empty string and so counts as an error.
            String code = json.optString("code");
            if (code == null || !code.equals("1")) {
                err = JsonUtils.parseKeyAndValueToMap(response);
            }
        }
        return err;
    }

    /**
     * Non-static inner class so onResponse can call the outer parseError; each request gets its
     * own instance bound to one BaseView.
     */
    private class DefaultRequestCallBack extends Callback<String> {
        private BaseView baseView;

        private DefaultRequestCallBack(BaseView apiListener) {
            baseView = apiListener;
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            //在发送请求之前，通常在这里显示等待框
            baseView.onStarted();
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            // The third onLoading argument is false only at exactly 1.0f; current bytes are
            // progress times total truncated, e.g. 0.5 of 1000 gives 500.
            if(progress==1.0f){
                baseView.onLoading(total, (long) (progress * total), false);
            }else{
                baseView.onLoading(total, (long) (progress * total), true);
            }
        }

        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read fully into a String, which consumes it; this string is what
            // onResponse receives.
            return response.body().string();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            baseView.onException(e);
        }

        @Override
        public void onResponse(String response, int id, String url) {
            try {

                Map<String, String> err = parseError(response);
                // An err that MapUtils.isEmpty treats as empty sends the raw body to onComplete;
                // otherwise the parsed map goes to onError with the url.
                if (MapUtils.isEmpty(err)) {
                    baseView.onComplete(url, response);
                } else {
                    baseView.onError(url,err);
                }
            } catch (Exception e) {
                // Failures in parseError or in the view's own callbacks are reported through
                // onException instead of leaving this callback.
                baseView.onException(e);
            }
        }
    }
}
