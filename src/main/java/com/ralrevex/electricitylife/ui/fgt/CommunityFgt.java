/*
 * Builds the community tab from two server lists. A focus list is fetched from focusFollow/index,
 * and at most three of its items are shown in mRvDot. A paged job list is fetched from
 * Company/indexs. onComplete routes each response by its URL string, and the page counter
 * inherited from BaseFragment decides whether a job response replaces or extends the list. Refresh
 * resets page to 1 and load-more increments it; both then resend the job request, and every
 * response, error or exception stops the refresh-layout spinners.
 */
package com.ralrevex.electricitylife.ui.fgt;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.listener.RecyclerItemOnTouchListener;
import com.ralrevex.electricitylife.java.moudle.job.FocusMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobListMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.ScollLinearLayoutManager;
import com.ralrevex.electricitylife.ui.adapter.JobAdapter;
import com.ralrevex.electricitylife.ui.aty.job.FocusAty;
import com.ralrevex.electricitylife.ui.aty.job.HtmlFocusAty;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.job.JobOfferAty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Layout(R.layout.fgt_community)
public class CommunityFgt extends BaseFragment {
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    @BindView(R.id.tv_much)
    TextView mTvMuch;
    @BindView(R.id.rv_company)
    RecyclerView mRvCompany;
    /**
     * Holds the full focus list from the latest response. Click positions in mRvDot are looked up
     * here, which works because the displayed rows are the first items of this list in the same
     * order.
     */
    private List<FocusMoudle.Focus> focus;
    private MyAdapter<FocusMoudle.Focus> mTopAdapter;
    @BindView(R.id.rv_dot)
    RecyclerView mRvDot;
    private FocusMoudle.DataBean mDataBean;
    /**
     * city, area, money, zhiwei, industry and company_name are sent as positional request
     * parameters in getHttp. Their order there must match what the server expects.
     */
    private String city="1";
    private String area="1";
    private String money="";
    private String zhiwei="";
    public String industry="";
    private String company_name="";
    private JobAdapter mJobAdapter=null;
    /**
     * Holds every job loaded since the last page-1 response. Page 1 replaces it, and later pages
     * append to it.
     */
    private List<JobMoudle> mList;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @Override
    public void initViews() {
        initAdapter();
    }

    @Override
    public void initDatas() {
        initTopAdapterOne();
        getHttp();
    }

    @Override
    public void immersionInit() {

    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        switch (url){
            case "https://www.shop.example/index.php/api/focusFollow/index":
                Log.d("焦点关注","#########"+jsonStr);
                FocusMoudle moudle = GsonUtil.GsonToBean(jsonStr, FocusMoudle.class);
                mDataBean = moudle.getData();
                setView();
                break;
            case "https://www.shop.example/index.php/api/Company/indexs":
                getJobListJson(jsonStr);
                break;
            default:
                break;
        }
        // Runs for every response, whatever its URL, so a spinner started by refresh or load-more
        // always stops.
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
    }

    private void setView() {
        getRvTop();
    }
    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        if (mRfl != null) {
            mRfl.finishRefresh();
            // Passing false tells SmartRefreshLayout the load-more attempt failed rather than
            // succeeded.
            mRfl.finishLoadMore(false);
        }
        if (page == 1) {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void requestData() {
        // Fetches the focus list, then calls getEditHttp, which sends the first job request and
        // installs the refresh and load-more listeners.
        http.getHttp("https://www.shop.example/index.php/api/focusFollow/index");
        getEditHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches only the focus list on each resume. The job list keeps its current page.
        http.getHttp("https://www.shop.example/index.php/api/focusFollow/index");
    }

    @OnClick({R.id.tv_much, R.id.tv_dot_much})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_much:
                atyAction(JobOfferAty.class);
                break;
            case R.id.tv_dot_much:
                atyAction(FocusAty.class);
                break;
        }
    }
    /**
     * Treats s as epoch milliseconds and formats it as yyyy-MM-dd in the device's default time
     * zone. A non-numeric s makes new Long throw NumberFormatException.
     */
    public static  String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    private void initTopAdapterOne() {
        mTopAdapter = new MyAdapter<FocusMoudle.Focus>(R.layout.item_community) {

            @Override
            protected void convert(BaseViewHolder helper, FocusMoudle.Focus item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // create_time is in seconds; stampToDate expects milliseconds
                helper.setText(R.id.tv_time, stampToDate(item.getCreate_time()+"000"));
                helper.setImageResource(R.id.img_hot, R.mipmap.hot);
            }
        };
        ScollLinearLayoutManager layoutManager = new ScollLinearLayoutManager(contextAty);
        initRv(mRvDot, mTopAdapter);
        // Set after initRv, so this ScollLinearLayoutManager replaces any layout manager initRv
        // may have set.
        mRvDot.setLayoutManager(layoutManager);

        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only a clicked item view with id ll_enrolls opens HtmlFocusAty. The item's
                    // content goes in the bundle under the key "FocusContext".
                    case R.id.ll_enrolls:
                        Bundle bundle=new Bundle();
                        bundle.putString("FocusContext",focus.get(position).getContent());
                        atyAction(HtmlFocusAty.class,bundle);
                        break;
                }

            }
        });
    }
    /**
     * Shows at most the first three focus items. For example, five items show rows 0–2, and two
     * items show both unchanged.
     */
    private void getRvTop(){
        focus=mDataBean.getFocus();
        if(focus.size()<3){
            mTopAdapter.setNewData(focus);
        }else{
        List<FocusMoudle.Focus> list = new ArrayList<FocusMoudle.Focus>() {};
        for (int i = 0; i < 3; i++) {
            list.add(focus.get(i));
        }
        mTopAdapter.setNewData(list);}
    }
    private void getEditHttp() {
        getHttp();
        // Refresh resets page to 1 before requesting, so the response is treated as a first page
        // and replaces mList.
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
                // page is raised before the request, so getJobListJson sees the new value and
                // appends the rows.
                page++;
                getHttp();
            }
        });
    }

    private void getHttp() {
        // The first parameter is the current page number, followed by the filters in a fixed
        // order. JOB_LIST_CODE comes from the base class.
        final String[] params={page+"",city,area,money,zhiwei,industry,company_name};
        http.getHttp("https://www.shop.example/index.php/api/Company/indexs", JOB_LIST_CODE,params);
    }

    /**
     * Page 1 with data rebuilds mList but shows only a preview. Later pages append every job to
     * both mList and the adapter. For example, page 1 with 5 jobs leaves mList at 5 and the
     * adapter at 2; page 2 with 3 more makes mList 8 and the adapter 5. An empty page 1 hides the
     * list and shows the empty view, while an empty later page only turns off load-more.
     */
    private void getJobListJson(String jsonStr) {
        JobListMoudle moudel = GsonUtil.GsonToBean(jsonStr, JobListMoudle.class);
        if (moudel.getData() != null && moudel.getData().size() > 0) {
            if (page == 1) {
                mRvCompany.setVisibility(View.VISIBLE);
                mList = new ArrayList<>();
                ArrayList<JobMoudle> preview = new ArrayList<>();
                mList.addAll(moudel.getData());
                // only a preview of at most two jobs is shown
                for (int i = 0; i < Math.min(2, mList.size()); i++) {
                    preview.add(mList.get(i));
                }
                Log.d("数据大小", preview.size()+"----------------------");
                mJobAdapter.setNewData(preview);
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
            } else {
                // Relies on mList having been created by an earlier page-1 response with data.
                mList.addAll(moudel.getData());
                ArrayList<JobMoudle> pageJobs = new ArrayList<>();
                for (int i = 0; i < moudel.getData().size(); i++) {
                    pageJobs.add(moudel.getData().get(i));
                }
                mJobAdapter.addData(pageJobs);
            }
        } else {
            if (page == 1) {
                mRvCompany.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(false);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mRfl.setEnableLoadMore(false);
            }
        }
    }
    /**
     * Item clicks take the job from the adapter's own rows, since the preview shows only part of
     * mList's first page.
     */
    private void initAdapter() {
        mJobAdapter = new JobAdapter(R.layout.item_company);
        initRv(mRvCompany, mJobAdapter);
        mRvCompany.addOnItemTouchListener(new RecyclerItemOnTouchListener(mRvCompany) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle=new Bundle();
                // getAdapterPosition indexes the adapter's current rows, so the id matches the row
                // that was tapped.
                bundle.putString("param", mJobAdapter.getData().get(vh.getAdapterPosition()).getId());
                atyAction(JobInfoAty.class,bundle);
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh) {

            }
        });
    }
}
