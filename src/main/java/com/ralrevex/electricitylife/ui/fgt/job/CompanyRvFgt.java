/*
 * Lists invitation records (company, date, position and status) page by page, with pull-to-refresh
 * and load-more. initViews reads the list type from the arguments and requests the first page.
 * onComplete passes each response to getJson, which merges it into the list; onError and
 * onException only end the refresh animations and, on the first page, show the empty view. The
 * inherited page counter decides whether a response replaces or extends the list. Tapping a row
 * opens CompanyInviteProgressAty with that row's id, and that screen can call CallBack to reload
 * from page 1.
 */
package com.ralrevex.electricitylife.ui.fgt.job;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.ralrevex.electricitylife.java.listener.CallBackBundle;
import com.ralrevex.electricitylife.java.moudle.job.JobInviteMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.ui.aty.job.CompanyInviteProgressAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 企业端投递进度
 */

@Layout(R.layout.fgt_rv)
public class CompanyRvFgt extends BaseFragment implements CallBackBundle {
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    private MyAdapter<JobInviteMoudle.DataBean> mAdapterCompany;
    private String type = "";
    /**
     * Mirrors the adapter's rows so the click handler can look up the tapped item's id. getJson
     * replaces it on page 1 and appends to it on later pages, in the same order as the adapter.
     */
    private List<JobInviteMoudle.DataBean> list = new ArrayList<>();

    @Override
    public void initViews() {
        initAction();
        initAdaterCompany();
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void immersionInit() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        getJson(jsonStr);
        // Both finish calls run on every response, whichever gesture started the request.
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        // Only a failed first page blanks the screen. A failed later page keeps the rows already
        // shown and leaves page unchanged, so the next load-more asks for that page again.
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void initAction() {
        // Needs arguments that carry "params"; without arguments, getArguments() returns null and
        // this line throws.
        type = getArguments().getString("params");
        page = 1;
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: after the last successful getJson, page already points at the
                // next page to fetch.
                getHttp();
            }
        });
    }

    @Override
    public void CallBack(Bundle bundle) {
        // CompanyInviteProgressAty calls this, so the list reloads from page 1.
        page = 1;
        getHttp();
    }

    private void getHttp() {
        http.getHttp("https://api.service.example/index.php/api/Resume/Com_welcome", JOB_INVITE_CODE, page + "", type);
    }

    private void getJson(String jsonStr) {
        final JobInviteMoudle moudel = GsonUtil.GsonToBean(jsonStr, JobInviteMoudle.class);
        // A non-empty response advances page. If page 1 returns 10 rows, the counter becomes 2 and
        // the next load-more asks for page 2; if page 2 comes back empty, only the toast shows and
        // page stays at 2.
        if (moudel.getData().size() > 0) {
            // The first page replaces both list and adapter data. It also turns load-more back on,
            // which an earlier empty or failed first page may have switched off.
            if (page == 1) {
                list = new ArrayList<>();
                list.addAll(moudel.getData());
                mAdapterCompany.setNewData(moudel.getData());
                mRlEmpty.setVisibility(View.GONE);
                mRv.setVisibility(View.VISIBLE);
                mRfl.setEnableLoadMore(true);
            } else {
                list.addAll(moudel.getData());
                mAdapterCompany.addData(moudel.getData());
            }
            page++;
        } else {
            // An empty first page means there are no records at all, so the list is hidden and the
            // empty view shown instead of a toast.
            if (page == 1) {
                mRv.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(false);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                showToast("没有更多数据了");
            }
        }
    }

    private void setStatus(BaseViewHolder helper, int tv_status, int color, String status) {
        // The colour resource is resolved through the activity's resources, because setTextColor
        // takes a colour value rather than a resource id.
        helper.setTextColor(tv_status, contextAty.getResources().getColor(color));
        helper.setText(R.id.tv_status, status);
    }


    private void initAdaterCompany() {
        mAdapterCompany = new MyAdapter<JobInviteMoudle.DataBean>(R.layout.item_posted_resume) {
            @Override
            protected void convert(BaseViewHolder helper, JobInviteMoudle.DataBean item) {
                helper.setVisible(R.id.v_line, helper.getAdapterPosition() != 0);
                helper.setText(R.id.tv_company, item.getCompany());
                helper.setText(R.id.tv_date, item.getCreate_time());
                helper.setText(R.id.tv_title, item.getZhiwei());

                // Only the status codes "1", "2" and "3" get a label. Codes 1 and 2 use the main
                // colour; code 3 is grey.
                switch (item.getStatus()) {
                    case "1":
                        setStatus(helper, R.id.tv_status, R.color.colorMain, "等待确认");
                        break;
                    case "2":
                        setStatus(helper, R.id.tv_status, R.color.colorMain, "同意邀请");
                        break;
                    case "3":
                        setStatus(helper, R.id.tv_status, R.color.colorBlack6, "拒绝邀请");
                        break;
                }

            }
        };
        mAdapterCompany.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("action", action);
                bundle.putString("id", list.get(position).getId());
                // The fragment is handed to the activity statically before the launch, so the
                // opened screen can reach CallBack.
                CompanyInviteProgressAty.setCallBackBundle(CompanyRvFgt.this);
                atyAction(CompanyInviteProgressAty.class, bundle);
            }
        });
        initRv(mRv, mAdapterCompany);
        // The empty view starts hidden until the first response decides what to show.
        mRlEmpty.setVisibility(View.GONE);
    }
}
