/*
 * Shows one of two paged lists for the signed-in user in a pull-to-refresh RecyclerView, picked by
 * an int passed to newInstance. Type 1 posts to Myinfo/sent and fills the left-item adapter; type
 * 2 posts to Myinfo/replay_my and fills the right-item adapter. initViews reads the type and
 * builds both adapters, and initDatas attaches the matching adapter and fetches page one.
 * requestData wires refresh and load-more to that same fetch, so initViews has to run before the
 * other two. The shared page_a counter is reset on refresh, raised before load-more and stepped
 * back when a later page is empty or fails.
 */
package com.ralrevex.electricitylife.ui.fgt.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.adapter.BillAdp;
import com.ralrevex.electricitylife.ui.adapter.QuestWersLeftAdp;
import com.ralrevex.electricitylife.ui.adapter.QuestWersRightAdp;
import com.ralrevex.electricitylife.ui.aty.home.MessageReplyAty;
import com.ralrevex.electricitylife.ui.aty.home.NewsDetailsAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Layout(R.layout.fragment_blank)
public class QAAnswersFgt extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private TextView tv_null;
    private RecyclerView recyclerView;
    private QuestWersLeftAdp questWersLeftAdp;
    private QuestWersRightAdp questWersRightAdp;

    /**
     * Holds 1 or 2 from the arguments; any other value leaves the RecyclerView with no adapter,
     * makes no request and sets no refresh listeners.
     */
    private int listType;
    /**
     * One-based page number sent to the server, shared by refresh, load-more and both fetch
     * methods; only one fetch method is used for a given listType.
     */
    private int page_a = 1;

    private BillAdp billAdp;

    /**
     * Stores listType in the arguments bundle so it is still there when the fragment is recreated.
     * initViews reads it back with getArguments(), so the fragment must be built through this
     * method.
     */
    public static QAAnswersFgt newInstance(int listType) {
        QAAnswersFgt fragment = new QAAnswersFgt();
        Bundle args = new Bundle();
        // The key is "count", and initViews reads the same key, so the two strings must stay
        // equal.
        args.putInt("count", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // A fragment made with the plain constructor has no arguments bundle, so getArguments()
        // returns null and this call throws.
        listType = getArguments().getInt("count");
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_null = findViewById(R.id.tv_null);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters are always created, because requestData attaches click listeners to both
        // whatever listType is.
        questWersLeftAdp = new QuestWersLeftAdp(R.layout.item_quest_wers_left);
        questWersRightAdp = new QuestWersRightAdp(R.layout.item_quest_wers_right);
    }

    @Override
    public void initDatas() {
        // The adapter is chosen here and the first page loaded with page_a still at its initial 1,
        // so the response replaces the list.
        switch (listType){
            case 1:
                recyclerView.setAdapter(questWersLeftAdp);
                sent();
                break;
            case 2:
                recyclerView.setAdapter(questWersRightAdp);
                replay_my();
                break;
        }
    }

    @Override
    public void immersionInit() {

    }

    @Override
    protected void requestData() {
        switch (listType){
            case 1:
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Resetting to 1 makes the response go through the page-one branch, which
                        // replaces the adapter data with setNewData instead of appending.
                        page_a = 1;
                        sent();
                    }
                });
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // The page is raised before the request, and the response handler lowers
                        // it again on an empty page or a failure. For example, 3 becomes 4 here,
                        // an empty reply brings it back to 3, and the next pull asks for 4 again.
                        page_a ++;
                        sent();
                    }
                });
                break;
            case 2:
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        page_a = 1;
                        replay_my();
                    }
                });
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        page_a ++;
                        replay_my();
                    }
                });
                break;
        }

        // Listeners go on both adapters whatever listType is, but only the adapter attached in
        // initDatas can fire. The left list reacts to taps on the whole row.
        questWersLeftAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Map<String, String>> data = questWersLeftAdp.getData();
                if (data != null) {
                    // A row without a bbs_id shows a toast instead of opening MessageReplyAty, so
                    // the reply screen never gets a null "id".
                    if (data.get(position).get("bbs_id") == null) {
                        showToast("没有这个公司");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.get(position).get("bbs_id"));
                        atyAction(MessageReplyAty.class, bundle);
                    }
                }
            }
        });
        // The right list uses a child-click listener, so it fires only for child views the adapter
        // registers for clicks, not for taps on the whole row.
        questWersRightAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<Map<String, String>> data = questWersRightAdp.getData();
                if (data != null) {
                    // The answer's id goes under "userId" and its post's bbs_id under "id".
                    Intent intent = new Intent(getContext(), NewsDetailsAty.class);
                    intent.putExtra("userId", data.get(position).get("comment_id"));
                    intent.putExtra("id", data.get(position).get("bbs_id"));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts the token and the current page_a, then updates the left adapter from the reply.
     * Success replaces or appends rows. An error code or a network failure shows a toast and steps
     * the page back.
     */
    private void sent() {
        /**
         * 我的帖子列表
         */
        HttpRequest.POST(getContext(), "https://www.app-server.example/index.php/api/Myinfo/sent", new Parameter()
                .add("token", MyStatic.token)
                .add("page", String.valueOf(page_a)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // Both spinners are stopped whichever gesture started the request, and
                        // before any branch, so they also stop on errors and on the early return
                        // below.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                // "1" is success. Any other code goes to the else branch and shows
                                // the server's message, and "-1" also opens the login screen.
                                if (map.get("code").equals("1")) {
                                    // Page one decides between the empty view and the list. If it
                                    // comes back empty, tv_null is shown and the RecyclerView
                                    // hidden, and any rows already held are not cleared.
                                    if (page_a == 1) {
                                        ArrayList<Map<String, String>> maps = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                                        if (maps == null || maps.size() == 0) {
                                            tv_null.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);

                                        } else {
                                            tv_null.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            questWersLeftAdp.setNewData(maps);
                                        }
                                    } else {
                                        // An empty later page is treated as the end of the list.
                                        // The page is stepped back so the next load-more asks for
                                        // the same number again, and the return skips
                                        // notifyDataSetChanged because nothing was added.
                                        if (JSONUtils.parseKeyAndValueToMapList(map.get("data")) == null || JSONUtils.parseKeyAndValueToMapList(map.get("data")).size() == 0) {
                                            showToast("没有更多数据");
                                            page_a--;
                                            return;
                                        }
                                        questWersLeftAdp.addData(JSONUtils.parseKeyAndValueToMapList(map.get("data")));
                                    }
                                    questWersLeftAdp.notifyDataSetChanged();
                                } else {
                                    if (map.get("code").equals("-1")) {
                                        atyAction(LoginAty.class);
                                    }
                                    // The guard keeps the counter at 1 or above. A failed page-one
                                    // request stays at 1, while a failed page 4 falls back to 3.
                                    if (page_a > 1) page_a--;
                                    showToast(map.get("message"));
                                }
                            }
                        } else {
                            // On a transport error the response is not parsed, and the page is
                            // stepped back the same way as for a server error.
                            if (page_a > 1) page_a--;
                            showToast("网络连接失败");
                        }
                    }
                }
        );
    }

    /**
     * Does the same as sent for the reply list and fills the right adapter. The only difference is
     * how control flows after the code check.
     */
    private void replay_my() {
        /**
         * 我的回复列表
         */
        HttpRequest.POST(getContext(), "https://www.app-server.example/index.php/api/Myinfo/replay_my", new Parameter()
                .add("token", MyStatic.token)
                .add("page", String.valueOf(page_a)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // As in sent, both spinners are stopped before any branch, so no outcome
                        // leaves one running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                // "-1" is checked first. After the login screen opens, control
                                // drops out of the if-chain and still runs the step-back and the
                                // message toast below.
                                if (map.get("code").equals("-1")) {
                                    atyAction(LoginAty.class);
                                } else if (map.get("code").equals("1")) {
                                    if (page_a == 1) {
                                        ArrayList<Map<String, String>> maps = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                                        if (maps == null || maps.size() == 0) {
                                            tv_null.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        } else {
                                            tv_null.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            questWersRightAdp.setNewData(maps);
                                        }
                                    } else {
                                        if (JSONUtils.parseKeyAndValueToMapList(map.get("data")) == null || JSONUtils.parseKeyAndValueToMapList(map.get("data")).size() == 0) {
                                            showToast("没有更多数据");
                                            page_a--;
                                            return;
                                        }
                                        questWersRightAdp.addData(JSONUtils.parseKeyAndValueToMapList(map.get("data")));
                                    }
                                    questWersRightAdp.notifyDataSetChanged();
                                    // This return keeps a successful reply from reaching the
                                    // step-back and error toast that follow, which run for every
                                    // code other than "1".
                                    return ;
                                }
                                // Reached for "-1" and every unknown code. The page goes back only
                                // above 1, matching the network-error branch.
                                if (page_a > 1) page_a--;
                                showToast(map.get("message"));
                            }
                        } else {
                            if (page_a > 1) page_a--;
                            showToast("网络连接失败");
                        }
                    }
                }
        );

    }

}
