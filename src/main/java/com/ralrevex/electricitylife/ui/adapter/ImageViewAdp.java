/*
 * Shows a list of strings, one image per row; each is passed with the adapter's context to
 * GlideUtils.originalGraph to load into the row's image_url view. The data can be given at
 * construction or supplied later.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.utils.GlideUtils;

import java.util.List;

public class ImageViewAdp extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageViewAdp(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public ImageViewAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image_url = helper.itemView.findViewById(R.id.image_url);
        GlideUtils.originalGraph(mContext, item, image_url);
    }
}
