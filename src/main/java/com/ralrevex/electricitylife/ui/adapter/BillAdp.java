/*
 * Binds one bill entry, a map of strings, into a list row. Title, creation time and amount go into
 * three TextViews, and the amount's colour is chosen by its sign.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;

import java.util.Map;

public class BillAdp extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public BillAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.text_title, item.get("title"))
                .setText(R.id.text_time, item.get("create_time"))
                .setText(R.id.text_integral_num, item.get("money"));
        TextView text_integral_num = helper.itemView.findViewById(R.id.text_integral_num);

        // Only the first character is tested, so "-20" takes color333333 while "20" or "+20" takes
        // colorFf9137. money must be non-null and non-empty, or substring throws.
        if (item.get("money").substring(0,1).equals("-")) {
            text_integral_num.setTextColor(mContext.getResources().getColor(R.color.color333333));
        }else {
            text_integral_num.setTextColor(mContext.getResources().getColor(R.color.colorFf9137));
        }
    }
}
