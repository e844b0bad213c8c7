/*
 * Lets the user pick industries from a list fetched from the server, shows the picks in a top
 * strip, and saves them. mListDown holds every row and owns the check flags. mListTop is rebuilt
 * from it after each change, so both adapters show the same row objects. The incoming "industry"
 * extra, a comma-separated id string, pre-checks matching rows when the list arrives. The right
 * title button joins the checked ids and names with commas and posts the ids to modBaseData. That
 * request's reply returns both strings as the activity result and closes the screen.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.moudle.array.IndustryMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.MyLog;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Layout(R.layout.aty_industry_category)
public class IndustryCategoryAty extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.rv_bottom)
    RecyclerView mRvBottom;


    /**
     * Comma-separated ids: first the preselection taken from the intent, later the joined
     * selection that is sent and returned.
     */
    private String industry = "";
    private String industryName = "";

    /**
     * Both lists stay null until the first reply; afterwards mListTop always holds the checked
     * rows of mListDown, in mListDown's order.
     */
    private List<IndustryMoudle.DataBean> mListTop = null;
    private List<IndustryMoudle.DataBean> mListDown = null;
    private MyAdapter<IndustryMoudle.DataBean> mAdapterTop = null;
    private MyAdapter<IndustryMoudle.DataBean> mAdapterDown = null;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("行业类别");
        mMyTitle.getTvRight().setText("确定");
        mMyTitle.getTvRight().setVisibility(View.VISIBLE);
    }

    @Override
    public void initDatas() {
        getTopData();
        initAdapterTop();
        initAdapterDown();
        initAdapterClick();

    }

    private void getTopData() {
        // If the extra is absent this is null, which getJson's TextUtils.isEmpty check treats the
        // same as no preselection.
        industry = getIntent().getStringExtra("industry");
    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.app-backend.example/index.php/api/resume/industry");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        switch (url) {
            case "https://www.app-backend.example/index.php/api/resume/industry":
                getJson(jsonStr);
                break;
            // The save reply returns both strings with RESULT_OK and closes the screen; the reply
            // body is not read here.
            case "https://www.app-backend.example/index.php/api/Member/modBaseData":
                Intent intent = new Intent();
                intent.putExtra("industry", industry);
                intent.putExtra("industryName", industryName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void getJson(String jsonStr) {
        IndustryMoudle moudle = GsonUtil.GsonToBean(jsonStr, IndustryMoudle.class);
        mListDown = new ArrayList<>();
        mListDown.addAll(moudle.getData());
        if (!TextUtils.isEmpty(industry)) {
            // Splits on commas, e.g. "3,7" gives ["3","7"] and checks the rows whose id is 3 or 7;
            // an id that matches no row is ignored, and a repeated id just checks the same row
            // again.
            String[] ids = industry.split("[,]");
            for (int j = 0; j < ids.length; j++) {
                for (int i = 0; i < mListDown.size(); i++) {

                    if (ids[j].equals(mListDown.get(i).getId())) {
                        mListDown.get(i).setCheck(true);
                    }
                }

            }
        }
        // Built from the checked rows in list order, so the top strip follows server order rather
        // than the order of the preselected ids.
        mListTop = new ArrayList<>();
        for (int i = 0; i < mListDown.size(); i++) {
            if (mListDown.get(i).isCheck()) {
                mListTop.add(mListDown.get(i));
            }
        }
        mAdapterTop.setNewData(mListTop);
        mAdapterDown.setNewData(mListDown);

    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Until the industry list has arrived there is no choice to save.
        if (mListTop == null) {
            return;
        }
        getSelect();
        postHttp();

    }

    /**
     * Joins top rows with commas, e.g. rows with ids 2 and 5 named A and B give industry "2,5" and
     * industryName "A,B"; an empty top list gives two empty strings.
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



    private void postHttp() {
        HashMap map = new HashMap();
        // Only the ids are posted; industryName is kept locally and only returned in the result
        // intent.
        map.put("token", MyStatic.token);
        map.put("industry", industry);
        MyLog.e("industry=" + industry);
        http.initHttp("https://www.app-backend.example/index.php/api/Member/modBaseData", map);
    }

    private void initAdapterDown() {
        mAdapterDown = new MyAdapter<IndustryMoudle.DataBean>(R.layout.item_industry_category_bottom) {
            @Override
            protected void convert(BaseViewHolder helper, IndustryMoudle.DataBean item) {
                helper.setText(R.id.tv_name, item.getIname());
                // The check icon is shown only for checked rows, so notifying a row redraws its
                // icon from the flag.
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
        initRv(mRvTop, mAdapterTop,ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void initAdapterClick() {
        mAdapterTop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a top item only ever unchecks it. The matching bottom row is found by id.
                String changeId = mListTop.get(position).getId();
                // Ids identify one row, so the search stops at the first match, and only that
                // bottom row is redrawn.
                for (int i = 0; i < mListDown.size(); i++) {
                    if (changeId.equals(mListDown.get(i).getId())) {
                        mListDown.get(i).setCheck(false);
                        mAdapterDown.notifyItemChanged(i);
                        break;
                    }
                }
                //adapterTop的数据信息
                mListTop = new ArrayList<>();
                // The top list is rebuilt from the flags rather than by removing the tapped entry,
                // so it always matches the bottom list.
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

                // Toggles the tapped row's flag before the "不限" rule below may change it again.
                if (mListDown.get(position).isCheck()) {
                    mListDown.get(position).setCheck(false);
                } else {
                    mListDown.get(position).setCheck(true);
                }
                mAdapterDown.notifyItemChanged(position);

                //点击其他项时去掉“不限”的勾，点击“不限”时只保留“不限”
                if (!mListDown.get(position).getIname().equals("不限")) {

                    // Stops at the first checked "不限" row, so only one such row is expected to be
                    // checked at a time.
                    for (int i = 0; i < mListDown.size(); i++) {
                        if (mListDown.get(i).getIname().equals("不限") && mListDown.get(i).isCheck()) {
                            mListDown.get(i).setCheck(false);
                            mAdapterDown.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {

                    // Clears every row, then re-checks the tapped one; tapping an already-checked
                    // "不限" unchecks it at the toggle above, and this branch checks it again, so it
                    // cannot be turned off by tapping it.
                    for (int i = 0; i < mListDown.size(); i++) {
                        mListDown.get(i).setCheck(false);

                    }
                    mListDown.get(position).setCheck(true);
                    // A full refresh is used because any row's flag may have changed in this
                    // branch.
                    mAdapterDown.notifyDataSetChanged();
                }

                //adapterTop的数据信息
                mListTop = new ArrayList<>();
                // Rebuilt the same way as after a top-strip tap, keeping the top list equal to the
                // checked rows after every change.
                for (int i = 0; i < mListDown.size(); i++) {
                    if (mListDown.get(i).isCheck()) {
                        mListTop.add(mListDown.get(i));
                    }
                }
                mAdapterTop.setNewData(mListTop);

            }
        });


    }
}
