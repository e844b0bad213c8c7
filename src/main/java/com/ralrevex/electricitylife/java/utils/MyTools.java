/*
 * Small UI helpers: phone number checking and masking, RecyclerView setup with a chosen layout
 * manager, and dialogs that place a call or send the user to app settings. It also has toasts,
 * list checks, and a way to start an activity with optional extras. phoneHide relies on isPhone,
 * which uses the mobile pattern from RegexUtils. The dialog helpers call back into the given
 * Context, which must be able to start activities, and showTipsDialog needs a BaseActivity.
 */
package com.ralrevex.electricitylife.java.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrevex.cgframe.utils.ToastUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.views.FlowLayoutManager;
import com.ralrevex.electricitylife.ui.dialog.NomalDialog;

import java.util.List;
import java.util.regex.Pattern;

public class MyTools {

    /**
     * 手机号 脱敏显示
     * @param phone
     * @return
     */
    public static String phoneHide(String phone) {
        // Replaces the characters at indices 3 to 6 with asterisks. An 11-digit number keeps its
        // first three and last four digits with **** between them, and invalid input gives an
        // empty string.
        if (isPhone(phone)) {
            StringBuilder sb = new StringBuilder(phone);
            sb.replace(3, 7, "****");
            return sb.toString();
        } else {
            return "";
        }

    }

    /**
     * 判断手机号合法性
     *
     * @param phone
     * @return
     */
    public static boolean isPhone(String phone) {
        // True only for a non-empty string that matches REGEX_MOBILE; the empty check comes first,
        // so Pattern.matches never receives null.
        return !TextUtils.isEmpty(phone) && checkMobile(phone) ? checkMobile(phone) : false;
    }

    public static boolean checkMobile(String mobile) {

        return Pattern.matches(RegexUtils.REGEX_MOBILE, mobile); // 手机号码
    }

    /**
     * @param context
     * @param cl      颜色资源 id
     * @return 颜色值
     */
    public static int getColor(Context context, int cl) {
        return context.getResources().getColor(cl);
    }

    /**
     * 初始化 recyclerview
     *
     * @param context
     * @param rv
     * @param baseQuickAdapter
     * @param num              0 横向，-1 纵向，-2 流式布局，其他为纵向网格的列数
     */
    public static void initRv(final Context context, RecyclerView rv, BaseQuickAdapter baseQuickAdapter, int num) {
        // Turns off the list's own nested scrolling so an enclosing scroll container does the
        // scrolling.
        rv.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager;
        // num chooses the layout: 0 gives a horizontal list, -1 a vertical list, -2 a
        // FlowLayoutManager, and any other value a vertical grid with num columns, so 3 gives
        // three columns. Values below -2 reach the grid branch, where GridLayoutManager rejects a
        // span count under 1.
        switch (num) {
            case 0:
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                break;
            case -1:
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                break;
            case -2:
                layoutManager = new FlowLayoutManager();
                break;
            default:
                layoutManager = new GridLayoutManager(context, num, GridLayoutManager.VERTICAL, false);
                break;
        }

        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(baseQuickAdapter);
    }

    /**
     * 初始化 recyclerview single
     *
     * @param context
     * @param rv
     * @param baseQuickAdapter
     */
    public static void initRv(Context context, RecyclerView rv, BaseQuickAdapter baseQuickAdapter) {
        initRv(context, rv, baseQuickAdapter, -1);
    }


    /**
     * 初始化 recyclerview
     *
     * @param context
     * @param rv
     * @param baseQuickAdapter
     * @param num
     * @param right            true是反向布局
     */
    public static void initRv3(Context context, RecyclerView rv, BaseQuickAdapter baseQuickAdapter, int num, boolean right) {
        rv.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager;

        // The boolean is the reverseLayout flag, so true lays items out starting from the far end.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, right);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(baseQuickAdapter);
    }


    /**
     * 拨打 电话弹窗
     *
     * @param context
     * @param tel
     */
    public static void callCenter(final Context context, final String tel) {
        // The dialog's callBack starts ACTION_CALL, which dials at once instead of opening the
        // dialer, so the CALL_PHONE permission must already be granted; the lint warning for this
        // is suppressed.
        new NomalDialog(context, "是否拨打电话" + tel) {
            @SuppressLint("MissingPermission")
            @Override
            public void callBack() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                context.startActivity(intent);
            }
        };
    }


    /**
     * 弹出提示框，提示相关权限已经被禁止
     * 用AlertDialog创建对话框
     * 点确定跳转到应用所对应的设置界面进行动态修改权限
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("需要必要的权限才可以正常使用该功能，您已拒绝获得该权限。\n如果需要重新授权，您可以点击“允许”按钮进入系统设置进行授权")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // Casts context to BaseActivity, so a Context of any other type throws
                    // ClassCastException when the user confirms.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) context).startAppSettings();
                    }
                })
                .show();
    }

    public static void showToast(Context context, String text) {
        ToastUtils.showToast(context, text);
    }

    /**
     * Shows the number itself as text, not a string resource with that id.
     */
    public static void showToast(Context context, int text) {
        ToastUtils.showToast(context, text + "");
    }

    public static boolean isEvenRow(int adapterPosition) {
        // Counts rows from one: position 1 is the second row and returns true, while position 0
        // returns false.
        return ((adapterPosition + 1) % 2) == 0 ? true : false;
    }

    public static boolean ListIsEmpty(List list) {
        // A null list and an empty list both count as empty.
        return list == null || !(list.size() > 0);
    }


    /**
     * 公共跳转
     *
     * @param context
     * @param className
     * @param bundle
     */
    public static void atyAction(Context context, Class<?> className, Bundle bundle) {
        Intent intent = new Intent(context, className);
        // Extras are added only when a bundle is given; with null, the activity starts with none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }


}
