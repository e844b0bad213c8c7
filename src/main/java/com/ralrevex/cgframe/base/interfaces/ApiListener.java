/*
 * Callbacks for a request's lifecycle: started, loading progress, completion with URL and result
 * text, an error map, an exception, or cancellation.
 */
package com.ralrevex.cgframe.base.interfaces;

import java.util.Map;

public interface ApiListener {
    void onStarted();

    void onLoading(long total, long current, boolean isDownloading);

    void onComplete(String url,String result);

    void onError(String url,Map<String,String> error);

    void onException(Exception exception);

    void onCancelled();

}
