/*
 * Shows one paged list whose content is picked by the launching intent's action: recommended jobs,
 * collected companies, companies following the user, or integral records. initAction sets the
 * title, the adapter and the refresh listeners for that action. onResume and the refresh-layout
 * listeners send requests through the inherited http helper. onComplete routes each reply by URL
 * to a parser that replaces the list when the inherited page counter is 1 and appends otherwise,
 * advancing page only when rows arrive. The error and exception callbacks stop the refresh
 * indicators and show the empty layout when the first page failed.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrevex.cgframe.base.interfaces.DarkStatusBarTheme;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.config.ServiceConfig;
import com.ralrevex.electricitylife.java.listener.RecyclerItemOnTouchListener;
import com.ralrevex.electricitylife.java.moudle.job.JobCollectListMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobListMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.moudle.my.IntegralRecordMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.adapter.JobAdapter;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.login.PersionInfoAty;
import com.ralrevex.electricitylife.ui.dialog.CancelCollectionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DarkStatusBarTheme(false)
@Layout(R.layout.aty_rv)
public class RvAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    private MyAdapter<String> mAdapter;
    private MyAdapter<JobCollectListMoudle.DataBean> mFollowAdapter;
    private JobAdapter mJobAdapter = null;
    /**
     * Parallel copy of the job rows in adapter order. Item clicks look up the job id here by
     * adapter position, so it must be replaced and appended exactly as the adapter is.
     */
    private List<JobMoudle> mJobList;
    /**
     * Same role for the collection and following lists: click and long press both read the company
     * id from here by adapter position, so it must stay in the adapter's order.
     */
    private List<JobCollectListMoudle.DataBean> mFollowList;
    private MyAdapter<String> mAdapterAttention;
    private MyAdapter<IntegralRecordMoudle.DataBean> mAdapterIntegralRecord;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        initAction();
    }
    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so coming back from a detail screen shows fresh
        // first-page data for the current action.
        getHttp();
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // A URL with no case skips the parsers and only reaches the indicator calls below.
        switch (url) {
            case "https://api.service-host.example/index.php/api/Company/groom":
                getJobMatch(jsonStr);
                break;
            case "https://api.service-host.example/index.php/api/Interaction/followme":
                getFollowme(jsonStr);
                break;
            case "https://api.service-host.example/index.php/api/Invitation/Invitationlist":
                getIntegralRecord(jsonStr);
                break;
            case "https://api.service-host.example/index.php/api/Interaction/Cancel":
                // After a cancel succeeds, the collection list is requested again from page 1 with
                // type 1. getFollowme then replaces the adapter contents instead of appending to
                // them.
                showToast("取消收藏成功");
                page = 1;
                http.getHttp("https://api.service-host.example/index.php/api/Interaction/followme", FOLLOWME_CODE, page + "", 1 + "");
                break;
        }
        // These run for every reply, including unmatched URLs, so neither the refresh nor the
        // load-more indicator is left spinning.
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        // A failed first page leaves nothing to show, so load-more is disabled and the empty
        // layout appears. A failure on a later page keeps the rows already loaded.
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
        // Same first-page fallback as onError.
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取前一个界面传来的action，并记录
     */
    private void initAction() {
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getAction();
        }
        // A missing or unknown action leaves the screen with no adapter and no listeners, and
        // getHttp sends nothing for it either.
        if (action != null) {
            page = 1;
            switch (action) {
                case "recommend_position": //推荐职位
                    recommendPosition();
                    break;
                case "corporate_collection": // 企业收藏
                    corporateCollection();
                    break;
                case "attention_to_my": // 已关注我
                    attentionToMy();
                    break;
                case "integral_record": // 积分记录
                    integral();
                    break;
            }
        }
    }

    /**
     * 恢复时确认调哪个网络
     */
    private void getHttp() {
        // Resetting page makes the parser treat the reply as a first page, so it replaces the list
        // rather than appending to it.
        page = 1;
        if (action == null) {
            return;
        }
        switch (action) {
            case "recommend_position": //推荐职位
                http.getHttp("https://api.service-host.example/index.php/api/Company/groom", PAGE_CODE, page + "");
                break;
            case "corporate_collection": // 企业收藏
                // The trailing 1 or 2 is the only difference between the collection request and
                // the following request. Both replies are parsed by getFollowme.
                http.getHttp("https://api.service-host.example/index.php/api/Interaction/followme", FOLLOWME_CODE, page + "", 1 + "");
                break;
            case "attention_to_my": // 已关注我
                http.getHttp("https://api.service-host.example/index.php/api/Interaction/followme", FOLLOWME_CODE, page + "", 2 + "");
                break;
            case "integral_record": // 积分记录
                // onComplete picks the parser by URL, so the request code passed here does not
                // decide how the reply is read.
                http.getHttp("https://api.service-host.example/index.php/api/Invitation/Invitationlist", FOLLOWME_CODE, page + "", 1 + "");
                break;
        }
    }

    /**
     * 职位推荐
     */
    private void recommendPosition() {
        mMyTitle.setTitle("推荐职位");
        ImageView ivRight = mMyTitle.getIvRight();
        ivRight.setBackgroundResource(R.mipmap.job_what);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atyAction(PersionInfoAty.class, "jobWant");
            }
        });
        // The adapter is attached before the listeners, because any reply they trigger feeds
        // mJobAdapter.
        initJobAdapter();
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh resets page so that the reply replaces the list.
                page = 1;
                http.getHttp("https://api.service-host.example/index.php/api/Company/groom", PAGE_CODE, page + "");
            }
        });
        mRfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends page unchanged. After page 1 arrives, page is already 2, so this
                // asks for the next page.
                http.getHttp("https://api.service-host.example/index.php/api/Company/groom", PAGE_CODE, page + "");
            }
        });
    }


    /**
     * 职位匹配获取
     *
     * @param jsonStr
     */
    private void getJobMatch(String jsonStr) {
        JobListMoudle moudle = GsonUtil.GsonToBean(jsonStr, JobListMoudle.class);
        // Example: a first reply with 10 rows replaces both mJobList and the adapter, and page
        // becomes 2. A load-more reply with 10 more rows appends to both, and page becomes 3. An
        // empty reply leaves page as it is, so the next load-more asks for the same page again.
        if (moudle.getData().size() > 0) {
            if (page == 1) {
                mJobList = new ArrayList<>();
                mJobList.addAll(moudle.getData());
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
                mJobAdapter.setNewData(moudle.getData());
            } else {
                mJobList.addAll(moudle.getData());
                mJobAdapter.addData(moudle.getData());
            }
            page++;
        } else {
            // An empty first page shows the empty layout and turns load-more off. An empty later
            // page only shows a no-more-data toast.
            if (page == 1) {
                mRfl.setEnableLoadMore(false);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                showToast("没有更多数据了");
            }
        }
    }

    /**
     * 职位匹配设置适配器
     */
    private void initJobAdapter() {
        mJobAdapter = new JobAdapter(R.layout.item_company);
        initRv(mRv, mJobAdapter);
        mRv.addOnItemTouchListener(new RecyclerItemOnTouchListener(mRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                // The id comes from mJobList, not from the adapter, so this relies on both holding
                // the rows in the same order.
                bundle.putString("param", mJobList.get(vh.getAdapterPosition()).getId());
                atyAction(JobInfoAty.class, bundle);
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh) {
            }
        });
    }

    /**
     * 已关注我
     */
    private void attentionToMy() {
        mMyTitle.setTitle("已关注我");
        initFollowAdapter();
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                http.getHttp("https://api.service-host.example/index.php/api/Interaction/followme", ServiceConfig.FOLLOWME_CODE, page + "", 2 + "");
            }
        });
        mRfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                http.getHttp("https://api.service-host.example/index.php/api/Interaction/followme", ServiceConfig.FOLLOWME_CODE, page + "", 2 + "");
            }
        });
    }

    /**
     * 企业收藏
     */
    private void corporateCollection() {
        mMyTitle.setTitle("企业收藏");
        initFollowAdapter();
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                http.getHttp("https://api.service-host.example/index.php/api/Interaction/followme", ServiceConfig.FOLLOWME_CODE, page + "", 1 + "");
            }
        });
        mRfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                http.getHttp("https://api.service-host.example/index.php/api/Interaction/followme", ServiceConfig.FOLLOWME_CODE, page + "", 1 + "");
            }
        });
    }

    /**
     * 共用的接口，企业收藏和已关注我的共用
     *
     * @param jsonStr
     */
    private void getFollowme(String jsonStr) {
        // Parses replies for both the collection list and the following list. Which list is shown
        // depends only on the title and adapter chosen in initAction.
        JobCollectListMoudle moudle = GsonUtil.GsonToBean(jsonStr, JobCollectListMoudle.class);
        if (moudle.getData().size() > 0) {
            if (page == 1) {
                mFollowList = new ArrayList<>();
                mFollowList.addAll(moudle.getData());
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
                // Unlike the job and integral parsers, this one hides the RecyclerView on an empty
                // first page, so it must show it again once rows arrive.
                mRv.setVisibility(View.VISIBLE);
                mFollowAdapter.setNewData(null);
                mFollowAdapter.setNewData(moudle.getData());
            } else {
                mFollowList.addAll(moudle.getData());
                mFollowAdapter.addData(moudle.getData());
            }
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

    /**
     * 企业收藏和已关注我的共用同一个适配器
     */
    private void initFollowAdapter() {
        mFollowAdapter = new MyAdapter<JobCollectListMoudle.DataBean>(R.layout.item_company) {
            @Override
            protected void convert(BaseViewHolder helper, JobCollectListMoudle.DataBean follow) {
                JobMoudle item = follow.getCompany();
                // Each follow row renders its nested company through JobAdapter.setItemView, so
                // both list kinds draw the same item_company layout as the job list.
                JobAdapter.setItemView(contextAty, helper, item);
            }
        };
        initRv(mRv, mFollowAdapter);
        mRv.addOnItemTouchListener(new RecyclerItemOnTouchListener(mRv) { //设置点击跳转详情
            @Override
            public void onItemClick(final RecyclerView.ViewHolder vh) {
                //跳转到企业详情页面
                Bundle bundle = new Bundle();
                String id = mFollowList.get(vh.getAdapterPosition()).getCompany().getId();
                bundle.putString("param", id);
                atyAction(JobInfoAty.class, bundle);
            }

            @Override
            public void onLongItemClick(final RecyclerView.ViewHolder vh) { // 长按事件
                // Only the collection list offers cancel on a long press; the following list
                // ignores long presses. action is non-null here because this adapter is only built
                // from initAction's switch.
                if (action.equals("corporate_collection")) {
                    new CancelCollectionDialog(contextAty) {
                        @Override
                        public void callBack() {
                            // The position is read when the user confirms the dialog, not when the
                            // long press happened.
                            String id = mFollowList.get(vh.getAdapterPosition()).getCompany().getId();
                            // The reply comes back through the cancel case in onComplete, which
                            // shows a toast and reloads the collection list.
                            RvAty.this.http.getHttp("https://api.service-host.example/index.php/api/Interaction/Cancel", ServiceConfig.ID_CODE, id);
                        }
                    }.show();
                }
            }
        });
    }

    /**
     * 积分记录
     */
    private void integral() {
        mMyTitle.setTitle(R.string.the_integral_subsidiary);
        initAdapterIntegralRecord();
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh resets page, so getIntegralRecord replaces the records instead
                // of appending them.
                page = 1;
                http.getHttp("https://api.service-host.example/index.php/api/Invitation/Invitationlist", ServiceConfig.FOLLOWME_CODE, page + "", 1 + "");
            }
        });
        mRfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                http.getHttp("https://api.service-host.example/index.php/api/Invitation/Invitationlist", ServiceConfig.FOLLOWME_CODE, page + "", 1 + "");
            }
        });
    }

    private void getIntegralRecord(String jsonStr) {
        IntegralRecordMoudle moudle = GsonUtil.GsonToBean(jsonStr, IntegralRecordMoudle.class);
        // Integral records follow the same page rules as getJobMatch, but they keep no parallel
        // list because no click needs an id.
        if (moudle.getData().size() > 0) {
            if (page == 1) {
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
                mAdapterIntegralRecord.setNewData(moudle.getData());
            } else {
                mAdapterIntegralRecord.addData(moudle.getData());
                // The row that was last shows its divider again.
                mAdapterIntegralRecord.notifyItemChanged(mAdapterIntegralRecord.getItemCount() - moudle.getData().size() - 1);
            }
            page++;
        } else {
            if (page == 1) {
                mRfl.setEnableLoadMore(false);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                showToast("没有更多数据了");
            }
        }
    }

    private void initAdapterIntegralRecord() {
        mAdapterIntegralRecord = new MyAdapter<IntegralRecordMoudle.DataBean>(R.layout.item_integral) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralRecordMoudle.DataBean item) {
                // The divider is hidden only on the row that is last at bind time. Rows bound
                // earlier keep their state until rebound, which is why the append above notifies
                // the former last row.
                helper.setVisible(R.id.v_line, !(helper.getAdapterPosition() == mAdapterIntegralRecord.getItemCount() - 1));
                helper.setText(R.id.tv_name, "账号: " + item.getNickname());
                helper.setText(R.id.tv_date, item.getCreate_time());
                helper.setText(R.id.tv_num, "+" + item.getIntegral_num());
            }
        };
        initRv(mRv, mAdapterIntegralRecord);
    }
}
