/*
 * Fills a job row from a JobMoudle: follow badge, headcounts, salary range, applicant count,
 * company texts, membership label, company logo and a nested list of benefit names. convert only
 * delegates to the static setItemView, which takes the context as a parameter and so can bind any
 * BaseViewHolder without an instance of this adapter.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.utils.MyTools;
import com.ralrevex.electricitylife.java.views.NestedRecyclerView;

public class JobAdapter extends MyAdapter<JobMoudle> {
    public JobAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobMoudle item) {
        setItemView(mContext, helper, item);
    }

    public static void setItemView(Context context, BaseViewHolder helper, JobMoudle item) {
        Log.d("item+***********", "" + item);
        // The follow badge is changed only for a non-empty value: "1" shows it and any other text
        // hides it. An empty or null value leaves whatever visibility a recycled row already had.
        if (!TextUtils.isEmpty(item.getFollow())) {
            helper.setVisible(R.id.tv_attention, "1".equals(item.getFollow()));
        }
        // With shixi_num 3 and chuji_num 2 this reads "实习生 3人 | 运营和业务经理 2人"; a null count is
        // formatted as "null".
        String station = String.format("实习生 %s人 | 运营和业务经理 %s人", item.getShixi_num(),
                item.getChuji_num());
        String money = String.format("%s千-%s千/月", item.getMoney_bottom(), item.getMoney_top());
        String num;
        // An empty or null baoming shows as "0人报名" rather than an empty count.
        if (TextUtils.isEmpty(item.getBaoming())) {
            num = "0";
        } else {
            num = item.getBaoming();
        }
        String apply = String.format("%s人报名", num);

        helper.setText(R.id.tv_station, station);
        helper.setText(R.id.tv_request, item.getRequest());
        helper.setText(R.id.tv_company, item.getUsername());
        helper.setText(R.id.tv_company_info, item.getCompanyInfo());
        helper.setText(R.id.tv_money, money);
        helper.setText(R.id.tv_apply, apply);
        helper.setText(R.id.tv_date, item.getUpdate_time());
        String type = "";
        // Made visible on every bind so that a label hidden earlier shows again. When is_huiyuan
        // is empty or null, the label stays visible and keeps the text it already held.
        helper.setVisible(R.id.tv_level, true);
        if (!TextUtils.isEmpty(item.getIs_huiyuan())) {
            switch (item.getIs_huiyuan()) {
                case "1":
                    type = "青铜会员";
                    break;
                case "2":
                    type = "黄金会员";
                    break;
                case "3":
                    type = "白金会员";
                    break;
                case "4":
                    type = "钻石会员";
                    break;
                // Any value outside "1" to "4" hides the label, and because type stays empty its
                // text is cleared as well.
                default:
                    helper.setVisible(R.id.tv_level, false);
                    break;
            }
            helper.setText(R.id.tv_level, type);
        }

        ImageView mIvPic = helper.getView(R.id.iv);
        GetPicUtils.getPic(context, item.getCom_logo(), mIvPic, R.mipmap.load);

        NestedRecyclerView rv = helper.getView(R.id.rv);
        // The nested list is bound only when benefits exist. With none, rv is emptied, so a recycled
        // row shows no earlier job's benefits.
        if (item.getFuliname() != null && item.getFuliname().size() > 0) {
            // A new adapter is built for each bound job. A benefit with an empty name leaves that
            // row's tv text untouched.
            MyAdapter<JobMoudle.FulinameBean> benefitAdapter = new MyAdapter<JobMoudle.FulinameBean>(R.layout.item_salary) {
                @Override
                protected void convert(BaseViewHolder helper, JobMoudle.FulinameBean item) {
                    if (!TextUtils.isEmpty(item.getName())) {
                        helper.setText(R.id.tv, item.getName());
                    }
                }
            };
            MyTools.initRv(context, rv, benefitAdapter, ViewGroup.LayoutParams.WRAP_CONTENT);
            benefitAdapter.setNewData(item.getFuliname());
        } else {
            rv.setAdapter(null);
        }
		
    }


}
