/*
 * Two wrappers over Glide that load a URL into an ImageView through Glide.with(context);
 * circleCrop also applies Glide's circle-crop transform.
 */
package com.ralrevex.electricitylife.java.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * 原图加载
     */
    public static void originalGraph(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * 圆形图片（头像）
     */
    public static void circleCrop(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }
}
