/*
 * Single-type adapter hooks: create a holder object from a View, then fill it from a map.
 */
package com.ralrevex.cgframe.base.interfaces;

import android.view.View;

import java.util.Map;

public interface SimpleMapAdapterSettings {
    Object setViewHolder(View view);
    void setData(Object viewHolder, Map<String,Object> data);
}
