/*
 * Shows a paged list of job applications of one kind in a pull-to-refresh RecyclerView and opens a
 * progress screen for the tapped entry. requestData reads the kind from the "params" argument,
 * builds the adapter and asks for page 1; refresh asks for page 1 again, while load-more asks for
 * whatever page is current. Each reply goes through onComplete to getJson, which replaces or
 * appends rows, advances page only when rows arrive, and switches the empty view and load-more on
 * or off. The private list mirrors the adapter contents so that a click position can be mapped
 * back to an item id.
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
import com.ralrevex.electricitylife.java.moudle.job.JobInviteMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.ui.aty.job.UserApplyProgressAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户列表
 */
@Layout(R.layout.fgt_rv)
public class UserRvFgt extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    /**
     * Built in requestData, so it is null until that runs.
     */
    private MyAdapter<JobInviteMoudle.DataBean> mAdapterUser;
    private String type = "";
    /**
     * Kept in step with the adapter: replaced on page 1 and appended on later pages.
     */
    private List<JobInviteMoudle.DataBean> list = new ArrayList();

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void immersionInit() {

    }

    @Override
    protected void requestData() {
        // The value is sent as the last parameter of every request this fragment makes.
        type = getArguments().getString("params");
        initAdaterUser();
        initRv(mRv, mAdapterUser);
        // Reset before the first request so that getJson treats the reply as a fresh list.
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
                // Page is not changed here: getJson already advanced it after the last non-empty
                // reply, so this fetches the next page.
                getHttp();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        getJson(jsonStr);
        // Both indicators are stopped whichever gesture started the request, since only one
        // endpoint is used here.
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        // A failed first page turns load-more off, so the user can only try again by refreshing.
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
        }
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
        }
    }

    private void getHttp() {
        // Page goes out as text, so page 3 is sent as "3".
        http.getHttp("https://api.service.example/index.php/api/resume/my_resume", JOB_INVITE_CODE, "" + page, type);
    }

    private void getJson(String jsonStr) {
        JobInviteMoudle moudel = GsonUtil.GsonToBean(jsonStr, JobInviteMoudle.class);

        // An empty reply on page 1 shows the empty view. On later pages it only shows a toast and
        // leaves page unchanged, so the next load-more asks for the same page again.
        if (moudel.getData().size() > 0) {
            if (page == 1) {
                // A new list rather than appending, so a refresh drops every earlier row from the
                // click lookup.
                list = new ArrayList();
                list.addAll(moudel.getData());
                mRv.setVisibility(View.VISIBLE);
                mAdapterUser.setNewData(moudel.getData());
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
            } else {
                list.addAll(moudel.getData());
                mAdapterUser.addData(moudel.getData());
            }
            // For example, after pages 1 and 2 both return rows, page is 3 and the next load-more
            // asks for page 3.
            page++;
        } else {
            if (page == 1) {
                mRv.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(false);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                showToast("没有更多数据了");
            }
        }
    }


    private void initAdaterUser() {
        mAdapterUser = new MyAdapter<JobInviteMoudle.DataBean>(R.layout.item_posted_resume) {
            @Override
            protected void convert(BaseViewHolder helper, JobInviteMoudle.DataBean item) {
                // The divider is hidden only for the first row.
                helper.setVisible(R.id.v_line, helper.getAdapterPosition() != 0);
                helper.setText(R.id.tv_title, item.getZhiwei());
                helper.setText(R.id.tv_company, item.getCompany());
                helper.setText(R.id.tv_date, item.getCreate_time());
                // Status values outside "1" to "4" leave the status view as it was.
                switch (item.getStatus()) {
                    case "1":
                        setStatus(helper, R.id.tv_status, R.color.colorBlack6
                                , "申请工作");
                        break;
                    case "2":
                        setStatus(helper, R.id.tv_status, R.color.colorMain, "匹配成功");
                        break;
                    case "3":
                        setStatus(helper, R.id.tv_status, R.color.colorBlack6, "匹配失效");
                        break;
                    case "4":
                        setStatus(helper, R.id.tv_status, R.color.colorBlack6, "匹配失败");
                        break;
                }
            }
        };
        mAdapterUser.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads from list rather than from the adapter; both hold the same rows in the
                // same order, so the position lines up.
                bundle.putString("id", list.get(position).getId());
                atyAction(UserApplyProgressAty.class, bundle);
            }
        });
    }

    private void setStatus(BaseViewHolder helper, int tv_status, int color, String status) {
        // Resolves the colour resource through the host context before applying it.
        helper.setTextColor(tv_status, contextAty.getResources().getColor(color));
        helper.setText(R.id.tv_status, status);
    }
}
