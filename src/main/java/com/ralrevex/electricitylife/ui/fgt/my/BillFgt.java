/*
 * Shows one of five paged lists in a pull-to-refresh RecyclerView, chosen by the int passed to
 * newInstance: three kinds of account detail, the user's questions or the user's answers.
 * initDatas loads the first page for that type. requestData wires pull-down to reload from page 1
 * and pull-up to fetch the next page, both through the same switch. Each of the three request
 * methods posts the token and the shared page_a counter. Its callback stops both refresh
 * animations, opens LoginAty on code -1, and on code 1 either replaces the list (page 1, showing
 * tv_null instead when empty) or appends to it.
 */
package com.ralrevex.electricitylife.ui.fgt.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every view and adapter is created in initViews, so initDatas and requestData depend on it having
 * run first.
 */
@Layout(R.layout.bill_fgt)
public class BillFgt extends BaseFragment {

    /**
     * Read from the "count" argument. Values 1 to 3 pick an account detail type, 4 and 5 pick the
     * question and answer lists, and any other value loads nothing.
     */
    private int listType;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private QuestWersLeftAdp questWersLeftAdp;
    private QuestWersRightAdp questWersRightAdp;
    private BillAdp billAdp;
    private TextView tv_null;

    /**
     * The fragment must be created here, because initViews reads the list type back from the
     * "count" key of these arguments.
     */
    public static BillFgt newInstance(int listType) {
        BillFgt billFgt = new BillFgt();
        Bundle bundle = new Bundle();
        bundle.putInt("count", listType);
        billFgt.setArguments(bundle);
        return billFgt;
    }

    @Override
    public void initViews() {
        listType = getArguments().getInt("count");
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_null = findViewById(R.id.tv_null);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // All three adapters are built up front so that the refresh and load-more handlers can
        // attach any of them; only the one matching listType is ever set on the list.
        questWersLeftAdp = new QuestWersLeftAdp(R.layout.item_quest_wers_left);
        questWersRightAdp = new QuestWersRightAdp(R.layout.item_quest_wers_right);
        billAdp = new BillAdp(R.layout.item_billfgt);

    }

    @Override
    public void immersionInit() {

    }

    @Override
    public void initDatas() {
        // Types 1, 2 and 3 share billAdp and differ only in the type string sent. For example,
        // listType 2 attaches billAdp and calls accountDetail("1"), which asks for page 1 because
        // page_a starts at 1.
        switch (listType) {
            case 1:
                recyclerView.setAdapter(billAdp);
                accountDetail("0");
                break;
            case 2:
                recyclerView.setAdapter(billAdp);
                accountDetail("1");
                break;
            case 3:
                recyclerView.setAdapter(billAdp);
                accountDetail("2");
                break;
            //我的提问
            case 4:
                recyclerView.setAdapter(questWersLeftAdp);
                sent();
                break;
            //我的回答
            case 5:
                recyclerView.setAdapter(questWersRightAdp);
                replay_my();
                break;
            default:
                break;
        }
    }

    /**
     * One page counter shared by all three requests. Refresh resets it to 1 and load-more
     * increments it before requesting, and the callbacks compare it with 1 to choose between
     * replacing the data and appending to it.
     */
    private int page_a = 1;

    /**
     * 我的提问
     */
    private void sent() {

        // Sends the page under the key "page", unlike accountDetail, which uses "p"; results fill
        // questWersLeftAdp.
        HttpRequest.POST(getContext(), "https://www.mall-service.example/index.php/api/Myinfo/sent", new Parameter()
                .add("token", MyStatic.token)
                .add("page", String.valueOf(page_a)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // Both animations are stopped before anything else, whatever the outcome,
                        // so neither the refresh spinner nor the load-more spinner stays on after
                        // an error or a non-success code.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (error == null) {
                            // When parsing yields null, the callback ends here with no toast and
                            // no change to the list.
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                // Code -1 opens LoginAty, code 1 is handled as data, and any other
                                // code shows the server's message field as a toast.
                                if (map.get("code").equals("-1")) {
                                    atyAction(LoginAty.class);
                                } else if (map.get("code").equals("1")) {
                                    // A first page replaces the adapter's data and chooses between
                                    // the list and tv_null. An empty or missing first page shows
                                    // tv_null and hides the list, leaving the adapter's earlier
                                    // data in place.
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
                                        // On later pages, an empty or missing data list only shows
                                        // a no-more-data toast and returns early, which skips the
                                        // notifyDataSetChanged below.
                                        if (JSONUtils.parseKeyAndValueToMapList(map.get("data")) == null || JSONUtils.parseKeyAndValueToMapList(map.get("data")).size() == 0) {
                                            showToast("没有更多数据");
                                            return;
                                        }
                                        questWersLeftAdp.addData(JSONUtils.parseKeyAndValueToMapList(map.get("data")));
                                    }
                                    // Reached after both a page-1 replace and a later-page append.
                                    questWersLeftAdp.notifyDataSetChanged();
                                } else {
                                    showToast(map.get("message"));
                                }
                            }
                        } else {
                            // A request error shows a connection-failure toast and leaves the list
                            // as it was.
                            showToast("网络连接失败");
                        }
                    }
                }
        );
    }

    /**
     * 我的回复
     */
    private void replay_my() {

        // Follows the same flow as sent but fills questWersRightAdp, and also sends the page under
        // "page".
        HttpRequest.POST(getContext(), "https://www.mall-service.example/index.php/api/Myinfo/replay_my", new Parameter()
                .add("token", MyStatic.token)
                .add("page", String.valueOf(page_a)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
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
                                            return;
                                        }
                                        questWersRightAdp.addData(JSONUtils.parseKeyAndValueToMapList(map.get("data")));
                                    }
                                    questWersRightAdp.notifyDataSetChanged();
                                } else {
                                    showToast(map.get("message"));
                                }
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }
                }
        );
    }

    /**
     * 获取账户详情
     */
    private void accountDetail(String type) {
        // type is "0", "1" or "2", coming from listType 1, 2 or 3. The page goes under "p", and
        // results fill billAdp.
        HttpRequest.POST(getContext(), "https://www.mall-service.example/index.php/api/Account/accountDetail", new Parameter()
                .add("token", MyStatic.token)
                .add("p", String.valueOf(page_a))
                .add("type", type),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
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
                                            billAdp.setNewData(maps);
                                        }
                                    } else {
                                        if (JSONUtils.parseKeyAndValueToMapList(map.get("data")) == null || JSONUtils.parseKeyAndValueToMapList(map.get("data")).size() == 0) {
                                            showToast("没有更多数据");
                                            return;
                                        }
                                        billAdp.addData(JSONUtils.parseKeyAndValueToMapList(map.get("data")));
                                    }
                                    billAdp.notifyDataSetChanged();
                                } else {
                                    showToast(map.get("message"));
                                }
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }
                }
        );
    }

    @Override
    protected void requestData() {
        // Pull-down resets page_a to 1 and repeats initDatas' switch, so the callback replaces the
        // list instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page_a = 1;
                switch (listType) {
                    case 1:
                        recyclerView.setAdapter(billAdp);
                        accountDetail("0");
                        break;
                    case 2:
                        recyclerView.setAdapter(billAdp);
                        accountDetail("1");
                        break;
                    case 3:
                        recyclerView.setAdapter(billAdp);
                        accountDetail("2");
                        break;
                    case 4:
                        recyclerView.setAdapter(questWersLeftAdp);
                        sent();
                        break;
                    case 5:
                        recyclerView.setAdapter(questWersRightAdp);
                        replay_my();
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up increments page_a before choosing the request. For example, with
                // listType 1, one pull-up calls accountDetail("0") with p=2, and a non-empty reply
                // is appended to billAdp.
                page_a++;
                switch (listType) {
                    case 1:
                        recyclerView.setAdapter(billAdp);
                        accountDetail("0");
                        break;
                    case 2:
                        recyclerView.setAdapter(billAdp);
                        accountDetail("1");
                        break;
                    case 3:
                        recyclerView.setAdapter(billAdp);
                        accountDetail("2");
                        break;
                    case 4:
                        recyclerView.setAdapter(questWersLeftAdp);
                        sent();
                        break;
                    case 5:
                        recyclerView.setAdapter(questWersRightAdp);
                        replay_my();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
