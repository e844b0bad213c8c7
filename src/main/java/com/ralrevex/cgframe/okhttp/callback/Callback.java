package com.ralrevex.cgframe.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the result of one RequestCall. Everything except parseNetworkResponse runs on the main
 * thread.
 */
public abstract class Callback<T> {

    /**
     * Called on the calling thread just before the request is sent.
     */
    public void onBefore(Request request, int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Runs on the network thread and turns the response into the value given to onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    /**
     * url is the request's URL string exactly as it was given to the builder's url(...).
     */
    public abstract void onResponse(T response, int id, String url);
}
