/*
 * Collects a GET request's settings and hands them to OtherRequest, which appends the params as
 * query parameters.
 */
package com.ralrevex.cgframe.okhttp.builder;

import com.ralrevex.cgframe.okhttp.request.OtherRequest;
import com.ralrevex.cgframe.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds GET requests; the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        // Passes no body and no content, so OtherRequest takes its query-string branch.
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // Creates an insertion-ordered map on first use. params(...) replaces the whole map.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
