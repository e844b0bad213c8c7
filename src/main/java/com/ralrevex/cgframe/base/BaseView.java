/*
 * Mirrors the request callbacks of ApiListener and adds methods to show or remove a dialog and
 * content; showDialog also accepts a message.
 */
package com.ralrevex.cgframe.base;

import java.util.Map;

public interface  BaseView {
    void onStarted();

    void onLoading(long total, long current, boolean isDownloading);

    void onComplete(String url,String result);

    void onError(String url,Map<String,String> error);

    void onException(Exception exception);

    void onCancelled();

    void showDialog();

    void removeDialog();

    void showContent();

    void removeContent();

    void showDialog(String str);
}
