/*
 * Runs one OtherRequest asynchronously on the shared OkHttpClient and reports through a Callback.
 * execute builds the Request, calls onBefore on the caller's thread, then enqueues. The okhttp3
 * worker thread checks the status and runs parseNetworkResponse, and the result or error is posted
 * to the main looper. Each posted step checks call.isCanceled() first, so after cancel() or
 * OkHttpUtils.cancelTag reaches the call, no later onResponse or onError arrives.
 */
package com.ralrevex.cgframe.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.ralrevex.cgframe.okhttp.OkHttpUtils;
import com.ralrevex.cgframe.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps one okhttp3 Call with its own timeouts. The callback's results are delivered on the main
 * thread; a cancelled call delivers nothing.
 */
public class RequestCall {
    private OtherRequest okHttpRequest;
    private Call call;
    private boolean canceled;
    /**
     * Timeouts in milliseconds; 0 or less keeps the shared client's setting.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(OtherRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public void execute(final Callback callback) {
        Request request = okHttpRequest.generateRequest();
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Example: readTimeOut(5000) alone gives a derived client with a 5 s read timeout and the
        // shared connect and write timeouts.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            // newBuilder keeps the dispatcher, so cancelTag still finds the call.
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        call = client.newCall(request);
        // cancel() before execute leaves canceled set, so the new call is cancelled at once and
        // the callback gets nothing, not even onBefore.
        if (canceled) {
            call.cancel();
            return;
        }
        final int id = okHttpRequest.getId();
        final String url = okHttpRequest.getUrl();
        callback.onBefore(request, id);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Also reached when the call is cancelled, and runOnMain's isCanceled check then
                // drops the error.
                sendFailure(call, e, callback, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    // Codes outside 200–299 become an IOException naming the code, e.g. 404
                    // reaches onError as "request failed, response code is 404", and
                    // parseNetworkResponse is not called.
                    if (!response.isSuccessful()) {
                        sendFailure(call, new IOException("request failed, response code is " + response.code()), callback, id);
                        return;
                    }
                    // Parsing runs here on the worker thread before the finally block closes the
                    // response, so the body must be read inside parseNetworkResponse. Anything it
                    // throws goes to onError.
                    final Object result = callback.parseNetworkResponse(response, id);
                    runOnMain(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id, url);
                        }
                    });
                } catch (Exception e) {
                    sendFailure(call, e, callback, id);
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // returns.
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void sendFailure(final Call call, final Exception e, final Callback callback, final int id) {
        runOnMain(call, new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private void runOnMain(final Call call, final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked only when the runnable runs on the main thread, so a cancel made after
                // posting but before delivery still suppresses the callback.
                if (!call.isCanceled()) {
                    runnable.run();
                }
            }
        });
    }
}
