/*
 * Shows a paged, filterable job list loaded from one backend endpoint. The filters (city, area,
 * salary, position, industry and search text) are kept in fields. Each filter change resets page
 * to 1 and calls getHttp. onComplete passes the reply to getJobListJson, which either replaces or
 * appends rows. Two filter panels are fragments stacked in one container and toggled by the tab
 * rows, and they report choices back through callBack. Pull-to-refresh resets the page and
 * load-more increments it, while empty or failed later pages step it back.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.listener.JobCalback;
import com.ralrevex.electricitylife.java.listener.RecyclerItemOnTouchListener;
import com.ralrevex.electricitylife.java.moudle.city.CityMoudle;
import com.ralrevex.electricitylife.java.moudle.city.ProvinceBean;
import com.ralrevex.electricitylife.java.moudle.job.JobListMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.ui.adapter.JobAdapter;
import com.ralrevex.electricitylife.ui.aty.function.RvAty;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;
import com.ralrevex.electricitylife.ui.dialog.PickerCity;
import com.ralrevex.electricitylife.ui.fgt.job.Job2Fgt;
import com.ralrevex.electricitylife.ui.fgt.job.Job3Fgt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Layout(R.layout.fgt_job_offer)
public class JobOfferAty extends BaseActivity implements JobCalback {
    @BindView(R.id.v_status_bar_job)
    View mVStatusBarJob;
    @BindView(R.id.et_hint)
    EditText mEtHint;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.ll_3)
    LinearLayout mLl3;
    @BindView(R.id.ll_filtrate)
    LinearLayout mLlFiltrate;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.rl_fragemt)
    RelativeLayout mRlFragemt;
    @BindView(R.id.ll_fragemt_bg)
    LinearLayout mLlFragemtBg;
    @BindView(R.id.iv_recommend)
    ImageView mIvRecommend;
    @BindView(R.id.v_close)
    View mVClose;
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    /**
     * Rows in adapter order, used by the item click to look up the job id. Each page-1 load builds
     * a fresh copy and later pages append to it, so it must stay in step with the adapter data.
     */
    private List<JobMoudle> mList;


    /**
     * Filter panels: index 0 opens from the second tab, index 1 from the third.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab labels in the order city, second, third. getListItem adds one to its position because
     * index 0 is the city tab, which opens a dialog instead of a panel.
     */
    private ArrayList<TextView> mTextViews;
    /**
     * Holds only the latest transaction; each show or hide begins and commits a new one.
     */
    private FragmentTransaction mFt;


    /**
     * City and area start at "1", the id the city picker shows as 不限, so the first request has no
     * place filter.
     */
    private String city = "1";//筛选条件-城市
    private String area = "1";//筛选条件-区县
    private String money = "";//筛选条件-月薪
    private String zhiwei = "";//筛选条件-职位
    public String industry = "";//筛选条件-行业
    private String company_name = "";//筛选条件-名称


    private JobAdapter mJobAdapter = null;

    Unbinder unbinder;
    @Override
    public void initViews() {
        showStatusBar(R.id.v_status_bar_job);
        // Builds mTextViews and fragments, which every tab click and hideFragment index into.
        getFragments();
        initAdapter();
    }

    @Override
    public void initDatas() {
        // Makes the field single-line text with a search key. Submitting runs a page-1 request
        // with the typed text as company_name, or with an empty name to clear the search.
        mEtHint.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtHint.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtHint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The page resets on any editor action, but only the search action sends a
                // request.
                page = 1;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!MyTextUtils.isEmpty(mEtHint)) {
                        company_name = MyTextUtils.getStr(mEtHint);
                        closeKeyboard(mEtHint);
                        getHttp();
                    } else {
                        company_name = "";
                        getHttp();
                    }
                }
                // Returning false lets the default editor action handling continue.
                return false;
            }
        });
    }

    @Override
    protected void requestData() {
        // Loads the first page, then installs the refresh and load-more listeners.
        getEditHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message icon's selected state is set from the shared read flag each time the screen
        // resumes.
        mIvMsg.setSelected(MyStatic.isMsgRead);
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // Only the job-list reply is parsed, but the refresh and load-more spinners are stopped
        // after every reply.
        switch (url) {
            case "https://www.app-backend.example/index.php/api/Company/indexs":
                getJobListJson(jsonStr);
                break;
        }
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        // Only a failed first page switches to the empty view. A failed later page keeps the rows
        // already shown and is asked for again by the next load-more.
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        // Same recovery as onError, except that a failed page 1 ends load-more in a failed state
        // instead of disabling it.
        if (page == 1) {
            mRfl.finishLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            // Stepping back keeps page at the last page that loaded, so the next load-more
            // requests the failed page again.
            page--;
        }
    }


    @OnClick({R.id.iv_msg, R.id.iv_recommend, R.id.ll_city, R.id.ll_2, R.id.ll_3, R.id.v_close})
    public void onViewClicked(View view) {
        closeKeyboard(mEtHint);
        switch (view.getId()) {
            case R.id.iv_msg://我的消息
                atyAction(SysMsgAty.class);
                break;
            case R.id.iv_recommend://推荐职位
                atyAction(RvAty.class, "recommend_position");
                break;
            case R.id.ll_city://选择城市
                // City uses a dialog instead of a panel: any open panel is closed first, then the
                // picker is created.
                getCityItem();
                getCity();
                break;
            case R.id.ll_2://选择二级
                // 0 toggles the first panel under the second tab; 1 toggles the second panel under
                // the third tab.
                getListItem(0);
                break;
            case R.id.ll_3://选择三级
                getListItem(1);
                break;
            case R.id.v_close://关闭选项
                hideFragment();
                break;
        }
    }

    /**
     * 初始化碎片-监听
     */
    private void getFragments() {
        mTextViews = new ArrayList<>();
        fragments = new ArrayList<>();
        mTextViews.add(mTvCity);
        mTextViews.add(mTv2);
        mTextViews.add(mTv3);

        fragments.add(new Job2Fgt(this));
        fragments.add(new Job3Fgt(this));

        mFt = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            mFt.add(R.id.rl_fragemt, fragments.get(i));
        }
        mFt.commit();
    }

    /**
     * 开关设置
     */
    private void getListItem(int position) {
        if (mTextViews.get(position + 1).isSelected()) {
            hideFragment();
        } else {
            hideFragment();
            mTextViews.get(position + 1).setSelected(true);
            setFragments(position);
        }
    }

    private void getCityItem() {
        hideFragment();
    }

    /**
     * 碎片状态改变
     *
     * @param index 需要显示的碎片
     */
    public void setFragments(int index) {
        mLlFragemtBg.setVisibility(View.VISIBLE);
        mFt = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            mFt.hide(fragments.get(i));
        }
        mFt.show(fragments.get(index));
        mFt.commit();
    }

    /**
     * Resets the whole filter bar: background hidden, all three labels deselected and every panel
     * hidden. The panel callbacks all end here, so making a choice also closes its panel.
     */
    private void hideFragment() {
        mLlFragemtBg.setVisibility(View.GONE);
        mTvCity.setSelected(false);
        mTv2.setSelected(false);
        mTv3.setSelected(false);
        mFt = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            mFt.hide(fragments.get(i));
        }
        mFt.commit();
    }


    /**
     * 碎片刷新-回调
     */
    @Override
    public void callBack(int type, Bundle bundle) {
        switch (type) {
            case 0:
                getCity(bundle);
                break;
            case 1:
                getIndustry(bundle);
                break;
            case 2:
                getZhiWei(bundle);
                break;
        }
    }

    /**
     * 回调-城市
     */
    private void getCity(Bundle bundle) {
        // The bundle must hold a CityMoudle.DataBean under this key. Only the city id changes, and
        // area keeps its previous value.
        CityMoudle.DataBean dataBean = (CityMoudle.DataBean) bundle.getSerializable("CityMoudle.DataBean");
        city = dataBean.getId();
        mTvCity.setText(dataBean.getRegion_name());
        page = 1;
        getHttp();
        hideFragment();
    }

    /**
     * 选择城市
     */
    private void getCity() {
        // The picker returns a city and a county. City id "1" is shown as 不限 and also forces area
        // back to "1"; otherwise the label reads city-county.
        new PickerCity(contextAty, 0) {
            @Override
            public void CallBack(Bundle bundle, int type) {
                ProvinceBean.DataBean.CityBean citys = (ProvinceBean.DataBean.CityBean) bundle.getSerializable("city");
                ProvinceBean.DataBean.CityBean.AreaBean county = (ProvinceBean.DataBean.CityBean.AreaBean) bundle.getSerializable("county");
                city = citys.getId();
                area = county.getId();
                if (city.equals("1")) {
                    area = "1";
                    mTvCity.setText("不限");
                } else {
                    mTvCity.setText(citys.getRegion_name() + "-" + county.getRegion_name());
                }
                page = 1;
                getHttp();
            }
        };
    }


    /**
     * 回调-行业
     */
    private void getIndustry(Bundle bundle) {
        // A missing industry falls back to the same empty string the field starts with.
        industry = bundle.getString("industry", "");
        page = 1;
        getHttp();
        hideFragment();
    }

    /**
     * 回调-职位
     */
    private void getZhiWei(Bundle bundle) {
        // Both values are read without defaults, so a bundle lacking either key sets that filter
        // to null.
        money = bundle.getString("money");
        zhiwei = bundle.getString("zhiwei");
        page = 1;
        getHttp();
        hideFragment();
    }


    /**
     * Refresh restarts at page 1. Load-more advances page before the request, and the reply and
     * failure handlers then decide whether to keep or undo that step.
     */
    private void getEditHttp() {
        getHttp();
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getHttp();
            }
        });
        mRfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getHttp();
            }
        });
    }


    private void getHttp() {
        // Parameters are positional, in the order page, city, area, money, zhiwei, industry,
        // company_name, so reordering this array changes which value fills each slot.
        String[] params = {page + "", city, area, money, zhiwei, industry, company_name};
        http.getHttp("https://www.app-backend.example/index.php/api/Company/indexs", JOB_LIST_CODE, params);
    }

    private void getJobListJson(String jsonStr) {
        JobListMoudle moudel = GsonUtil.GsonToBean(jsonStr, JobListMoudle.class);
        // Null or empty data means no rows. On page 1 the empty view replaces the list and
        // load-more stops. On later pages a toast is shown and the next load-more asks for the same page.
        if (moudel.getData() != null && moudel.getData().size() > 0) {
            // Page 1 replaces everything. The list is shown, mList is rebuilt, the adapter gets
            // the new rows, the empty view is hidden, and load-more is turned back on after any
            // earlier empty result.
            if (page == 1) {
                mRv.setVisibility(View.VISIBLE);
                mList = new ArrayList<>();
                mList.addAll(moudel.getData());
                mJobAdapter.setNewData(moudel.getData());
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
            } else {
                // Later pages append to both mList and the adapter so that click positions stay
                // aligned.
                mList.addAll(moudel.getData());
                mJobAdapter.addData(moudel.getData());
            }
        } else {
            if (page == 1) {
                mRv.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(false);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                showToast("没有更多数据了");
                page--;
            }
        }
    }

    private void initAdapter() {
        // Rows use the item_company layout.
        mJobAdapter = new JobAdapter(R.layout.item_company);
        initRv(mRv, mJobAdapter);
        // Clicks are detected by a touch listener that reports the view holder. Its adapter
        // position indexes mList to get the job id, which is passed to JobInfoAty as "param".
        mRv.addOnItemTouchListener(new RecyclerItemOnTouchListener(mRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                bundle.putString("param", mList.get(vh.getAdapterPosition()).getId());
                atyAction(JobInfoAty.class, bundle);
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh) {

            }
        });
    }
}
