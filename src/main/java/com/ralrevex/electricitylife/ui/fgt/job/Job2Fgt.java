/*
 * Lets the user pick several industries from a fetched list and returns the picked ids to a
 * JobCalback. requestData fetches the list, and getJson keeps every entry in mListDown with a
 * check flag and builds mListTop from the checked ones, in list order. Every click changes flags
 * in mListDown and then rebuilds mListTop from scratch, so the two always agree. Confirming joins
 * the top ids with commas in getSelect and reports them with code 1. The adapters are created in
 * initDatas, which must run before any response reaches getJson.
 */
package com.ralrevex.electricitylife.ui.fgt.job;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.listener.JobCalback;
import com.ralrevex.electricitylife.java.moudle.array.IndustryMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.RVForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应聘搜索-所有行业
 */

@Layout(R.layout.fgt_job2)
public class Job2Fgt extends BaseFragment {
    @BindView(R.id.rv_top)
    RVForScrollView mRvTop;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.rv_bottom)
    RecyclerView mRvBottom;
    @BindView(R.id.tv_select_hint)
    TextView mTvSelectHint;
    @BindView(R.id.tv_select_sure)
    TextView mTvSelectSure;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    /**
     * Comma-separated ids of the last confirmed selection, for example "3,7". getJson checks these
     * entries again when the list is reloaded.
     */
    private String industry = "";
    private String industryName = "";
    /**
     * The checked subset of mListDown shown in the top strip. It is always rebuilt, never edited
     * in place, and indexed by the top adapter's positions.
     */
    private List<IndustryMoudle.DataBean> mListTop = new ArrayList<>();
    /**
     * The full industry list; each entry's check flag is the one place the selection lives. It
     * stays null until the first response arrives.
     */
    private List<IndustryMoudle.DataBean> mListDown = null;
    private MyAdapter<IndustryMoudle.DataBean> mAdapterTop = null;
    private MyAdapter<IndustryMoudle.DataBean> mAdapterDown = null;
    private JobCalback calback;

    public Job2Fgt() {
    }

    @SuppressLint("ValidFragment")
    public Job2Fgt(JobCalback calback) {
        this.calback = calback;
    }

    @Override
    public void initViews() {
        // A fragment the system recreated comes through the no-argument constructor, so it
        // reports to its host activity.
        if (calback == null) {
            calback = (JobCalback) getActivity();
        }
    }

    @Override
    public void initDatas() {
        // Order matters: initAdapterClick attaches listeners to both adapters, so both must exist
        // first.
        initAdapterTop();
        initAdapterDown();
        initAdapterClick();
    }

    @Override
    public void immersionInit() {

    }

    @Override
    protected void requestData() {
        initHttp();
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // Responses are routed by request URL, and only the industry list is handled here.
        switch (url) {
            case "https://api.service.example/index.php/api/resume/industry":
                getJson(jsonStr);
                break;
        }
    }

    private void initHttp() {
        http.getHttp("https://api.service.example/index.php/api/resume/industry");
    }

    @OnClick(R.id.tv_select_sure)
    public void onViewClicked() {
        getSelect();
        Bundle bundle = new Bundle();
        bundle.putString("industry", industry);
        // Code 1 marks the industry choice, and the receiver reads the ids under "industry". An
        // empty selection sends an empty string.
        calback.callBack(1, bundle);
    }

    private void getJson(String jsonStr) {
        IndustryMoudle moudle = GsonUtil.GsonToBean(jsonStr, IndustryMoudle.class);
        // Builds a fresh list from the response, so flags set on an earlier list are lost; only
        // the ids held in industry are checked again.
        mListDown = new ArrayList<>();
        mListDown.addAll(moudle.getData());

        if (!TextUtils.isEmpty(industry)) {
            // The regex [,] splits on each comma, so "3,7" gives "3" and "7", and each id checks
            // every entry whose id equals it.
            String[] ids = industry.split("[,]");
            for (int j = 0; j < ids.length; j++) {
                for (int i = 0; i < mListDown.size(); i++) {
                    if (ids[j].equals(mListDown.get(i).getId())) {
                        mListDown.get(i).setCheck(true);
                    }
                }
            }
        }

        mListTop = new ArrayList<>();
        for (int i = 0; i < mListDown.size(); i++) {
            if (mListDown.get(i).isCheck()) {
                mListTop.add(mListDown.get(i));
            }
        }

        mAdapterTop.setNewData(mListTop);
        mAdapterDown.setNewData(mListDown);
    }

    private void initAdapterDown() {
        mAdapterDown = new MyAdapter<IndustryMoudle.DataBean>(R.layout.item_industry_category_bottom) {
            @Override
            protected void convert(BaseViewHolder helper, IndustryMoudle.DataBean item) {
                helper.setText(R.id.tv_name, item.getIname());
                helper.setVisible(R.id.iv_status, item.isCheck());
            }
        };
        initRv(mRvBottom, mAdapterDown);
    }

    private void initAdapterTop() {
        mAdapterTop = new MyAdapter<IndustryMoudle.DataBean>(R.layout.item_industry_category_top) {
            @Override
            protected void convert(BaseViewHolder helper, IndustryMoudle.DataBean item) {
                helper.setText(R.id.tv_name, item.getIname());
            }
        };
        initRv(mRvTop, mAdapterTop, -2);
    }

    private void initAdapterClick() {
        mAdapterTop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String changeId = mListTop.get(position).getId();
                // Finds the entry in the full list by id, clears it and redraws only that row. Ids
                // are treated as unique, so the scan stops at the first match.
                for (int i = 0; i < mListDown.size(); i++) {
                    if (changeId.equals(mListDown.get(i).getId())) {
                        mListDown.get(i).setCheck(false);
                        mAdapterDown.notifyItemChanged(i);
                        break;
                    }
                }
                // Rebuilding the list instead of removing at position keeps the strip in full-list
                // order.
                mListTop = new ArrayList<>();
                for (int i = 0; i < mListDown.size(); i++) {
                    if (mListDown.get(i).isCheck()) {
                        mListTop.add(mListDown.get(i));
                    }
                }
                mAdapterTop.setNewData(mListTop);
            }
        });
        mAdapterDown.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //按局部刷新
                if (mListDown.get(position).isCheck()) {
                    // The toggle comes first, and the 不限 rules below may then override the new
                    // state.
                    mListDown.get(position).setCheck(false);
                } else {
                    mListDown.get(position).setCheck(true);
                }
                mAdapterDown.notifyItemChanged(position);

                //不限逻辑
                if (!mListDown.get(position).getIname().equals("不限")) {
                    // Picking any other entry clears a checked 不限 row, so 不限 and specific
                    // industries are never checked together.
                    for (int i = 0; i < mListDown.size(); i++) {
                        if (mListDown.get(i).getIname().equals("不限") && mListDown.get(i).isCheck()) {
                            mListDown.get(i).setCheck(false);
                            mAdapterDown.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    // Choosing 不限 clears every check and then checks only 不限, so tapping an
                    // already checked 不限 leaves it checked. For example, with A and B checked,
                    // tapping 不限 leaves 不限 as the only selection.
                    for (int i = 0; i < mListDown.size(); i++) {
                        mListDown.get(i).setCheck(false);
                    }
                    mListDown.get(position).setCheck(true);
                    // Any row may have changed here, so the whole list is redrawn instead of
                    // single items.
                    mAdapterDown.notifyDataSetChanged();
                }

                //获取抬头数据
                mListTop = new ArrayList<>();
                for (int i = 0; i < mListDown.size(); i++) {
                    if (mListDown.get(i).isCheck()) {
                        mListTop.add(mListDown.get(i));
                    }
                }
                mAdapterTop.setNewData(mListTop);
            }
        });
    }

    /**
     * Reads mListTop, not the flags, so the result matches what the top strip shows. With entries
     * id 3 "A" and id 7 "B" checked, industry becomes "3,7" and industryName "A,B".
     */
    private void getSelect() {
        StringBuilder industryBuilder = new StringBuilder();
        StringBuilder industryNameBuilder = new StringBuilder();

        for (int i = 0; i < mListTop.size(); i++) {
            if (i == 0) {
                industryBuilder.append(mListTop.get(i).getId());
                industryNameBuilder.append(mListTop.get(i).getIname());
            } else {
                industryBuilder.append(",").append(mListTop.get(i).getId());
                industryNameBuilder.append(",").append(mListTop.get(i).getIname());
            }
        }
        industry = industryBuilder.toString();
        industryName = industryNameBuilder.toString();
    }
}
