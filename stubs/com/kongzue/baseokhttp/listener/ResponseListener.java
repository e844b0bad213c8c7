// Stand-in for kongzue BaseOkHttp (ResponseListener): receives the reply body, or the error.
package com.kongzue.baseokhttp.listener;

public interface ResponseListener {

    /**
     * 在主线程回调；成功时 error 为 null，失败时 main 为 null
     */
    void onResponse(String main, Exception error);
}
