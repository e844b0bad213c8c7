/*
 * Shows a paged list of the user's withdrawal records, with pull-to-refresh and load-more.
 * balanceLog posts the token and the current page number page_a to the account endpoint. A refresh
 * resets page_a to 1 and replaces the adapter's data, while load-more increments page_a and
 * appends. The response handler steps page_a back when a later page comes back empty or the
 * request fails, so the next load-more asks for the same page again. An empty first page swaps the
 * list for the empty-state text.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.adapter.WithdrawalsRecordAdp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */
@Layout(R.layout.aty_withdrawals_record)
public class WithdrawalsRecordAty extends BaseActivity {
    private RecyclerView recyclerView;
    private List<String> list;
    private WithdrawalsRecordAdp withdrawalsRecordAdp;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_null;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent as p. It is 1 for the first load and after each refresh, and
     * grows by one with each load-more that returns data.
     */
    private int page_a=1;

    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout=findViewById(R.id.refreshLayout);

        tv_null = findViewById(R.id.tv_null);

        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_title.setText("提现记录");

        list = new ArrayList<>();
        // The adapter holds the records itself; balanceLog replaces or appends its data.
        withdrawalsRecordAdp = new WithdrawalsRecordAdp(R.layout.item_withdrawals_erecord);
        recyclerView.setAdapter(withdrawalsRecordAdp);
    }

    @Override
    public void initDatas() {
        // The first load uses page_a's initial value of 1, so it takes the replace path.
        balanceLog();

    }

    @Override
    protected void requestData() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page_a=1;
                balanceLog();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so that p names the next page; the handler undoes
                // this if nothing comes back.
                page_a++;
                balanceLog();
            }
        });
    }

    private void balanceLog() {
        HttpRequest.POST(this, "https://www.app-server.example/index.php/api/Account/balanceLog",
                new Parameter().add("token", MyStatic.token).add("p",String.valueOf(page_a)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // Both finish calls run on every response, stopping whichever indicator is
                        // active, errors included.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (error == null) {
                            // If the parser returns null, or the code is anything but "1", nothing
                            // more happens.
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                if (map.get("code").equals("1")) {
                                    // Page 1 replaces the data; any later page appends to it.
                                    if (page_a==1){
                                        ArrayList<Map<String, String>> data = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                                        // A null first page shows a data-error toast and returns
                                        // before notifyDataSetChanged, so the old rows stay.
                                        if (data == null) {
                                            showToast("数据错误");
                                            return;
                                        }else {
                                            // Zero records shows tv_null and hides the list; any
                                            // records reverse that.
                                            if (data.size() == 0) {
                                                tv_null.setVisibility(View.VISIBLE);
                                                recyclerView.setVisibility(View.GONE);
                                            } else {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                tv_null.setVisibility(View.GONE);
                                            }
                                            withdrawalsRecordAdp.setNewData(data);

                                        }
                                    }else {
                                        ArrayList<Map<String, String>> data = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                                        // An empty or null later page marks the end: page_a steps
                                        // back, for example from 4 to 3, so the next pull asks for
                                        // page 4 again.
                                        if (data==null||data.size()==0){
                                            showToast("没有更多数据了");
                                            page_a--;
                                            return;
                                        }else {
                                            withdrawalsRecordAdp.addData(data);
                                        }
                                    }
                                    // Reached only after a first-page replace or a non-empty
                                    // append.
                                    withdrawalsRecordAdp.notifyDataSetChanged();
                                }
                            }

                        } else {
                            // A failed load-more steps the page back; on page 1 there is nothing
                            // to undo, so page_a stays 1.
                            if (page_a > 1) page_a--;
                            showToast("网络连接失败");
                        }
                    }
                });
    }
}
