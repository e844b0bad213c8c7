/*
 * Exposes the CookieStore an implementer keeps, so callers can read or remove its cookies.
 */
package com.ralrevex.cgframe.okhttp.cookie.store;

public interface HasCookieStore {
    /**
     * 获取CookieStore的方法
     */
    CookieStore getCookieStore();
}
