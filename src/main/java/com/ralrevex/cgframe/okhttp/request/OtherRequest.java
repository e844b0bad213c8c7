/*
 * Carries one request's settings from a builder until RequestCall asks for the okhttp3 Request.
 * generateRequest picks the body by method. GET and HEAD get no body and have the params appended
 * to the URL. Any other method uses requestBody if given, else content as UTF-8 text, else a form
 * built from params, which may be empty.
 */
package com.ralrevex.cgframe.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request of any method. GET and HEAD carry the params in the query string; the other methods
 * send requestBody, else content as text, else the params as a form.
 */
public class OtherRequest {
    private RequestBody requestBody;
    private String content;
    private String method;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private Map<String, String> headers;
    private int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    Request generateRequest() {
        // This tag is what OkHttpUtils.cancelTag matches against.
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if ("GET".equals(method) || "HEAD".equals(method)) {
            // HttpUrl.get throws IllegalArgumentException for a string that is not an http or
            // https URL. RequestCall.execute calls this before onBefore, so the exception reaches
            // the caller of execute rather than the callback.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // addQueryParameter percent-encodes keys and values, e.g. the value "a b"
                    // becomes a%20b.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            // The null body is required, since okhttp3 rejects a body on GET and HEAD.
            return builder.url(urlBuilder.build()).method(method, null).build();
        }
        RequestBody body = requestBody;
        if (body == null && content != null) {
            body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Null values become empty fields, as in PostFormBuilder.
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            body = form.build();
        }
        return builder.url(url).method(method, body).build();
    }
}
