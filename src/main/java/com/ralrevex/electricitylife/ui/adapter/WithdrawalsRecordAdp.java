/*
 * Binds withdrawal records: amount with a yuan sign, creation time and status text. The status is
 * dark gray only when it equals the withdrawal-succeeded text and light gray otherwise.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;

import java.util.Map;

public class WithdrawalsRecordAdp extends BaseQuickAdapter<Map<String,String>,BaseViewHolder>{
    public WithdrawalsRecordAdp(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.text_money,"￥"+item.get("money"))
                .setText(R.id.text_create_time,item.get("create_time"))
                .setText(R.id.text_status,item.get("status"))
        ;
        TextView text_status = helper.itemView.findViewById(R.id.text_status);
        // The map must contain "status". An exact string match is required, so any other status,
        // such as one still pending, gets the lighter color, which also resets recycled rows.
        if (item.get("status").equals("提现成功")){
            text_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }else {
            text_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }
}
