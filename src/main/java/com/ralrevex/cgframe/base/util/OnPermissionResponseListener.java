/*
 * Callback for a permission check: onSuccess receives the checked permissions when all pass,
 * otherwise onFail.
 */
package com.ralrevex.cgframe.base.util;

public interface OnPermissionResponseListener {

    /**
     * 所有权限验证通过，成功回调，并返回需要验证的权限数组
     */
    void onSuccess(String[] permissions);

    /**
     * 有权限未通过，失败回调
     */
    void onFail();

}
