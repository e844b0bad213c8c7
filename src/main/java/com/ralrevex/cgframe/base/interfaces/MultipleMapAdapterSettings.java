/*
 * Adapter hooks keyed by item type: build a holder from a View, then bind a data map to it.
 */
package com.ralrevex.cgframe.base.interfaces;

import android.view.View;

import java.util.Map;

public interface MultipleMapAdapterSettings {
    Object setViewHolder(int type,View view);
    void setData(int type,Object viewHolder, Map<String,Object> data);
}
