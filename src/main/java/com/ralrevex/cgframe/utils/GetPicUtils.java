/*
 * Loads an image URL into an ImageView with Glide, using the res drawable both as the placeholder
 * while loading and as the error image. getPic is getCirclePic with type 0; type 1 rounds the
 * corners and type 2 crops to a circle.
 */
package com.ralrevex.cgframe.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralrevex.cgframe.base.BaseMoudle;

public class GetPicUtils {

    /**
     * type selects the shape: values other than 1 and 2 add no transform, so the image keeps the
     * shape it loads with.
     */
    public static void getCirclePic(Context context, String picUrl, ImageView iv, int res, int type) {
        RequestOptions options = new RequestOptions();
        options.placeholder(res)//图片加载出来前，显示的图片
                .error(res);
        switch (type) {
            case 0: {
                if (!String.valueOf(picUrl).equals(BaseMoudle.fullUrl(picUrl))) {
                }
            }
            break;

            case 1:
                // RoundedCorners takes its radius in pixels, so the corners are 6 px whatever the
                // screen density.
                options.transform(new RoundedCorners(6));
                break;

            case 2:
                options.circleCrop();
                break;
        }

        // Glide.with(context) ties the load to that context's lifecycle; the options built above
        // apply to this load only.
        Glide.with(context).load(picUrl).apply(options).into(iv);
    }

    public static void getPic(Context context, String picUrl, ImageView iv, int res) {
        getCirclePic(context, picUrl, iv, res, 0);
    }
}
