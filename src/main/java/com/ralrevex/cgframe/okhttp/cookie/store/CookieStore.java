package com.ralrevex.cgframe.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * CookieStore接口
 */
public interface CookieStore {
    //保存一个url链接返回来的cookie信息。
    void add(HttpUrl uri, List<Cookie> cookie);
    //通过一个url链接获取该url对应的cookie信息（可能有多个cookie）
    List<Cookie> get(HttpUrl uri);
    //获取全部的cookie信息
    List<Cookie> getCookies();
    //移除某一个instance
    boolean remove(HttpUrl uri, Cookie cookie);
    //移除全部instance
    boolean removeAll();
}
