/*
 * Fixes BaseQuickAdapter's holder type to BaseViewHolder; subclasses give only the item type, the
 * row layout and optional initial data.
 */
package com.ralrevex.electricitylife.base;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyAdapter(int layoutResId,@Nullable List<T> data) {
        super(layoutResId, data);
    }
}
