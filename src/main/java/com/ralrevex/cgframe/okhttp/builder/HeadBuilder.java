/*
 * Builds a HEAD request from the url, tag, params, headers and id that GetBuilder collects,
 * passing them to OtherRequest.
 */
package com.ralrevex.cgframe.okhttp.builder;

import com.ralrevex.cgframe.okhttp.request.OtherRequest;
import com.ralrevex.cgframe.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
