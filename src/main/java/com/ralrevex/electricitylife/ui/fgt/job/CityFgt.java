/*
 * Shows a single-choice list of regions read from a bundled JSON asset and reports the chosen one
 * to a JobCalback. initViews resolves the callback and builds the adapter; initDatas then parses
 * the asset, puts a 全国 entry in front and gives the list to that adapter. A tap moves the check
 * mark to the tapped row and passes that region as a Serializable in a Bundle with code 0.
 */
package com.ralrevex.electricitylife.ui.fgt.job;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.listener.JobCalback;
import com.ralrevex.electricitylife.java.moudle.city.CityMoudle;
import com.ralrevex.electricitylife.java.utils.GetJsonDataUtil;
import com.ralrevex.electricitylife.java.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fgt_city)
public class CityFgt extends BaseFragment {
    /**
     * Receives the selection. If it is not set through the constructor, initViews casts the host
     * activity to JobCalback, so that activity must implement it.
     */
    private JobCalback calback;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private MyAdapter<CityMoudle.DataBean> mAdapter = null;
    /**
     * Rows in display order, with the 全国 entry at index 0. The click handler indexes it with
     * adapter positions, so it has to stay the same list the adapter shows.
     */
    private List<CityMoudle.DataBean> mList = null;

    public CityFgt() {
    }

    /**
     * When the system recreates this fragment it uses the no-argument constructor; initViews then
     * takes the host activity as calback.
     */
    @SuppressLint("ValidFragment")
    public CityFgt(JobCalback calback) {
        this.calback = calback;
    }

    @Override
    public void initViews() {
        if (calback == null) {
            calback = (JobCalback) getActivity();
        }
        initAdapter();
    }

    @Override
    public void initDatas() {
        initJsonData();
    }

    @Override
    public void immersionInit() {

    }

    @Override
    protected void requestData() {

    }

    private void initAdapter() {
        // Each row takes its check icon and text colour from the item's check flag, so changing
        // flags and notifying the adapter is enough to redraw the selection.
        mAdapter = new MyAdapter<CityMoudle.DataBean>(R.layout.item_industry_category_bottom) {
            @Override
            protected void convert(BaseViewHolder helper, CityMoudle.DataBean item) {
                helper.setText(R.id.tv_name, item.getRegion_name());
                helper.setVisible(R.id.iv_status, item.isCheck());
                // The divider is hidden on the first row only.
                helper.setVisible(R.id.v_line, helper.getAdapterPosition() != 0);
                helper.setTextColor(R.id.tv_name, item.isCheck() ? getMyColor(R.color.colorMain) : getMyColor(R.color.colorBlack3));
            }
        };
        initRv(mRv, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one region is
                // checked at any time.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                mList.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CityMoudle.DataBean", mList.get(position));
                // Code 0 tells the receiver this is the region choice; Job2Fgt reports its
                // industry choice with code 1.
                calback.callBack(0, bundle);
            }
        });
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(contextAty, "province4.json");//获取assets目录下的json文件数据
        Log.d("json", "%%%%%%%%%%%%%%" + JsonData);
        CityMoudle moudle = GsonUtil.GsonToBean(JsonData, CityMoudle.class);
        // With three regions in the asset the list holds four rows, so tapping position 2 selects
        // the second parsed region.
        CityMoudle.DataBean dataBean = new CityMoudle.DataBean("", "全国");
        mList = new ArrayList<>();
        mList.add(dataBean);
        mList.addAll(moudle.getData());
        // Relies on mAdapter already being built by initViews, so initViews must run before this.
        mAdapter.setNewData(mList);
    }
}
