/*
 * Shows a pageable, filterable list of job postings. The search box, the city/area picker and two
 * filter panels each set fields that getHttp sends as one positional parameter array, and
 * onComplete routes the response to getJobListJson. The three filter fragments sit stacked in one
 * container: setFragments shows one of them over a backdrop, and hideFragment hides all of them
 * and clears the label highlights. The shared page counter is reset to 1 by every filter change or
 * refresh and incremented by load-more. It is stepped back when a later page fails or comes back
 * empty, so the next load-more asks for that page again.
 */
package com.ralrevex.electricitylife.ui.fgt;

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
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;
import com.ralrevex.electricitylife.ui.dialog.PickerCity;
import com.ralrevex.electricitylife.ui.fgt.job.CityFgt;
import com.ralrevex.electricitylife.ui.fgt.job.Job2Fgt;
import com.ralrevex.electricitylife.ui.fgt.job.Job3Fgt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Layout(R.layout.fgt_job_offer)
public class JobOfferFgt extends BaseActivity implements JobCalback {

    @BindView(R.id.et_hint)
    EditText mEtHint;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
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
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    @BindView(R.id.iv_recommend)
    ImageView mIvRecommend;
    @BindView(R.id.v_close)
    View mVClose;
    @BindView(R.id.v_status_bar_job)
    View mVStatusBarJob;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ll_filtrate)
    LinearLayout mLlFiltrate;
    @BindView(R.id.v_line)
    View mVLine;
    Unbinder unbinder;


    /**
     * fragments and mTextViews are index-paired (0 is the city label, 1 and 2 the two filter
     * panels), and getListItem and hideFragment rely on this pairing.
     */
    private ArrayList<Fragment> fragments;

    private ArrayList<TextView> mTextViews;

    /**
     * Holds only the most recent transaction; each show or hide step begins and commits a new one.
     */
    private FragmentTransaction mFt;

    /**
     * The default of "1" is the same city value the picker treats as unrestricted, where it also
     * forces area back to "1".
     */
    private String city = "1";
    private String area = "1";
    /**
     * These start empty and are sent unchanged in getHttp's array until a filter or search sets
     * them.
     */
    private String money = "";
    private String zhiwei = "";
    public String industry = "";

    private String company_name = "";

    /**
     * Mirrors the adapter rows so a clicked adapter position indexes the matching job; it stays
     * null until a first page with data arrives.
     */
    private List<JobMoudle> mList;

    private JobAdapter mJobAdapter = null;

    @Override
    public void initViews() {
        // Fragments and labels must exist before any click handler or callback iterates them.
        getFragments();
        initAdapter();
    }

    @Override
    public void initDatas() {
        mEtHint.setInputType(InputType.TYPE_CLASS_TEXT);      //键盘类型
        mEtHint.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the keyboard's search action triggers a request; empty text sends an empty
        // company_name. Returning false leaves the default IME handling in place.
        mEtHint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // page goes back to 1 for any editor action, before the action id is checked.
                page=1;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!MyTextUtils.isEmpty(mEtHint)) {
                        company_name = MyTextUtils.getStr(mEtHint);
                        closeKeyboard(mEtHint);
                        getHttp();
                    }else {
                        company_name = "";
                        getHttp();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void requestData() {
        // Issues the first request, then registers the refresh listeners.
        getEditHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the message icon state each time the screen returns to the foreground.
        mIvMsg.setSelected(MyStatic.isMsgRead);
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // Only the job-list URL is parsed, but both refresh indicators are finished for every
        // response so neither stays spinning.
        switch (url) {
            case "https://jobs.example/index.php/api/Company/indexs":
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
        // A failed first page disables load-more and shows the empty view. A failed later page
        // undoes the increment, so page 3 failing leaves page at 2 and the next load-more asks for
        // 3 again.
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
        if (page == 1) {
            // On a first-page exception the load-more footer is finished as unsuccessful rather
            // than disabled.
            mRfl.finishLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
    }

    @Override
    public void callBack(int type, Bundle bundle) {
        // Other type values are ignored.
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

    @OnClick({R.id.iv_msg, R.id.ll_city, R.id.ll_2, R.id.ll_3, R.id.v_close, R.id.iv_recommend})
    public void onViewClicked(View view) {
        // The keyboard is closed before every click action.
        closeKeyboard(mEtHint);
        switch (view.getId()) {
            case R.id.iv_msg:
                atyAction(SysMsgAty.class);
                break;
            case R.id.iv_recommend:      //推荐职位
                atyAction(RvAty.class, "recommend_position");
                break;
            case R.id.ll_city:           //选择市区
                // Tapping the city strip only closes any open panel and then opens the picker
                // dialog; it does not show the city fragment.
                getCityItem();
                getCity();
                break;
            case R.id.ll_2:
                getListItem(0);
                break;
            case R.id.ll_3:
                getListItem(1);
                break;
            case R.id.v_close:
                hideFragment();
                break;
        }
    }

    private void getFragments() {
        mTextViews = new ArrayList<>();
        fragments = new ArrayList<>();

        mTextViews.add(mTvCity);
        mTextViews.add(mTv2);
        mTextViews.add(mTv3);

        fragments.add(new CityFgt(this));
        fragments.add(new Job2Fgt(this));
        fragments.add(new Job3Fgt(this));
        mFt = getSupportFragmentManager().beginTransaction();
        // All three fragments are added once, in one commit, to rl_fragemt; later transactions
        // only hide and show them.
        for (int i = 0; i < fragments.size(); i++) {
            mFt.add(R.id.rl_fragemt, fragments.get(i));
        }
        mFt.commit();
    }

    /**
     * Position 0 maps to index 1 (mTv2) and position 1 to index 2 (mTv3). Tapping a label that is
     * already selected just closes the panels; otherwise all panels close and this one opens.
     */
    private void getListItem(int position) {
        if (mTextViews.get(position + 1).isSelected()) {
            hideFragment();
        } else {
            hideFragment();
            mTextViews.get(position + 1).setSelected(true);
            setFragments(position + 1);
        }
    }

    private void getCityItem() {
        hideFragment();
    }

    public void setFragments(int index) {
        // The backdrop is shown, all fragments are hidden, and then only the indexed one is shown,
        // so one panel is visible at a time.
        mLlFragemtBg.setVisibility(View.VISIBLE);
        mFt = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            mFt.hide(fragments.get(i));
        }
        mFt.show(fragments.get(index));
        mFt.commit();
    }

    private void hideFragment() {
        // Closes the backdrop, unhighlights all three labels and hides every fragment in one
        // transaction.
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

    //选择市
    private void getCity(Bundle bundle) {
        CityMoudle.DataBean dataBean = (CityMoudle.DataBean) bundle.getSerializable("CityMoudle.DataBean");

        // Only city changes here; area keeps its previous value.
        city = dataBean.getId();
        mTvCity.setText(dataBean.getRegion_name());
        page = 1;
        getHttp();
        hideFragment();
    }

    //选择市区
    private void getCity() {
        // The dialog reports a city and a county; both ids become filters and the search restarts
        // from page 1.
        new PickerCity(contextAty,0){
            @Override
            public void CallBack(Bundle bundle, int type) {
                ProvinceBean.DataBean.CityBean citys = (ProvinceBean.DataBean.CityBean) bundle.getSerializable("city");
                ProvinceBean.DataBean.CityBean.AreaBean county = (ProvinceBean.DataBean.CityBean.AreaBean) bundle.getSerializable("county");
                city = citys.getId();
                area = county.getId();

                // City "1" means no restriction, so area is reset to "1" and the label shows 不限
                // instead of a city-county pair.
                if (city.equals("1")){
                    area = "1";
                    mTvCity.setText("不限");
                }else {
                    mTvCity.setText(citys.getRegion_name()+"-"+county.getRegion_name());
                }
                page = 1;
                getHttp();

            }
        };
    }

    //行业
    private void getIndustry(Bundle bundle) {
        // The "" default keeps industry non-null when the key is absent.
        industry = bundle.getString("industry", "");
        page = 1;
        getHttp();
        hideFragment();
    }

    //职位
    private void getZhiWei(Bundle bundle) {
        // Without a default, an absent key leaves money or zhiwei null, and getHttp puts that null
        // into its array.
        money = bundle.getString("money");
        zhiwei = bundle.getString("zhiwei");
        page = 1;
        getHttp();
        hideFragment();
    }

    private void getEditHttp() {
        getHttp();

        // A pull to refresh restarts from page 1, which lets getJobListJson replace the list.
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getHttp();
            }
        });
        mRfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, and the error, exception and empty-page
                // paths step it back.
                page++;
                getHttp();
            }
        });
    }

    private void getHttp() {
        // The order is positional: page, city, area, money, zhiwei, industry, company_name.
        String[] params = new String[]{page + "", city, area, money, zhiwei, industry, company_name};
        http.getHttp("https://jobs.example/index.php/api/Company/indexs", JOB_LIST_CODE, params);
    }

    private void getJobListJson(String jsonStr) {
        JobListMoudle moudel = GsonUtil.GsonToBean(jsonStr, JobListMoudle.class);

        // Page 1 replaces both mList and the adapter rows and re-enables load-more; later pages
        // append to both, keeping their positions aligned.
        if (moudel.getData() != null && moudel.getData().size() > 0) {
            if (page == 1) {
                mRv.setVisibility(View.VISIBLE);
                mList = new ArrayList<>();
                mList.addAll(moudel.getData());
                mJobAdapter.setNewData(moudel.getData());
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
            } else {
                mList.addAll(moudel.getData());
                mJobAdapter.addData(moudel.getData());
            }
        } else {
            // An empty first page hides the list and shows the empty view. An empty later page
            // shows a toast and steps page back, so after page 2 returns nothing, page is 1 again.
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
        mJobAdapter = new JobAdapter(R.layout.item_company);
        initRv(mRv,mJobAdapter);
        mRv.addOnItemTouchListener(new RecyclerItemOnTouchListener(mRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                // The adapter position indexes mList, and the job's id is passed to JobInfoAty
                // under "param".
                bundle.putString("param", mList.get(vh.getAdapterPosition()).getId());
                atyAction(JobInfoAty.class, bundle);
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh) {
            }
        });
    }

}
