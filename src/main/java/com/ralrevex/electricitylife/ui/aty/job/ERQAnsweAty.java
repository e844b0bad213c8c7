/*
 * Shows a company's reward Q&A posts as a paged list with pull-to-refresh and load-more. bbs posts
 * the token, the company id from the "id" extra and page_a. The response replaces the list when
 * page_a is 1 and appends to it otherwise. page_a is rolled back when a later page is empty or
 * fails. onResume resets to page 1, so the list reloads whenever the screen becomes visible again.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.bean.BbsBean;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.adapter.CompanyBbsAdp;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.aty.home.MessageReplyAty;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Layout(R.layout.aty_erqanswe)
public class ERQAnsweAty extends BaseActivity {
    private ImageView iv_back;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_title,tv_null;
    private RecyclerView recyclerView;
    private CompanyBbsAdp companyBbsAdp;
    /**
     * A 1-based page number sent with each request. On failure it goes back one step, so the next
     * load-more asks for the same page again. For example, if page 3 fails, page_a returns to 2
     * and the next load-more requests 3.
     */
    private int page_a = 1;
    private String id;

    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);
        // Sent as company_id in every bbs request.
        id = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_null = findViewById(R.id.tv_null);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_title.setText("企业悬赏问答");
        companyBbsAdp = new CompanyBbsAdp(R.layout.item_rv_1);
        recyclerView.setAdapter(companyBbsAdp);
    }

    @Override
    public void initDatas() {
        bbs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page_a = 1;
        bbs();
    }

    @Override
    protected void requestData() {
        // Refresh restarts from page 1. Load-more advances page_a before calling bbs, so bbs must
        // undo the step when no page arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page_a = 1;
                bbs();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page_a ++;
                bbs();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        companyBbsAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the row's views by adapter position, because the expand toggle changes
                // visibility directly on them.
                TextView text_gone = (TextView) companyBbsAdp.getViewByPosition(recyclerView,position,R.id.text_gone);
                TextView text_context_1 = (TextView) companyBbsAdp.getViewByPosition(recyclerView,position,R.id.text_context_1);
                final TextView text_context_2 = (TextView) companyBbsAdp.getViewByPosition(recyclerView,position,R.id.text_context_2);
                List<BbsBean.DataBean> data = companyBbsAdp.getData();
                if (data == null){
                    showToast("数据错误");
                    return;
                }

                if (view.getId() == R.id.text_share){
                    atyAction(ShareAty.class);
                }else if (view.getId() == R.id.text_context_1 || view.getId() == R.id.text_context_2
                || view.getId() == R.id.text_message || view.getId() == R.id.text_context_2){
                    String itemId = companyBbsAdp.getData().get(position).getId();
                    // A post without an id shows a toast instead of opening a reply screen with
                    // nothing to load.
                    if (isNull(itemId)){
                        showToast("数据错误");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id",itemId);
                    atyAction(MessageReplyAty.class,bundle);
                }else if (view.getId() == R.id.text_gone){
                    // The label text is the only record of state: "全文" means the short text is
                    // showing, so a tap swaps in the full text and switches the label to "收起".
                    if (text_gone.getText().toString().equals("全文")){
                        text_context_1.setVisibility(View.GONE);
                        text_context_2.setVisibility(View.VISIBLE);
                        text_gone.setText("收起");
                    }else{
                        text_context_1.setVisibility(View.VISIBLE);
                        text_context_2.setVisibility(View.GONE);
                        text_gone.setText("全文");
                    }
                }
            }
        });
    }

    private void bbs() {
        HttpRequest.POST(contextAty, "https://api.service.example/index.php/api/Comment/bbs", new Parameter()
                .add("token", MyStatic.token)
                .add("company_id",id)
                .add("page",String.valueOf(page_a)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // Both indicators are stopped first, so the spinner ends whatever the outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (error == null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        // Only code "1" changes the list. Any other code leaves the list and
                        // page_a unchanged.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            BbsBean bbsBean = gson.fromJson(response,BbsBean.class);
                            // On page 1, null data shows the empty view. Otherwise the data
                            // replaces the whole list.
                            if (page_a == 1){
                                if (bbsBean.getData() == null){
                                    tv_null.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }else{
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tv_null.setVisibility(View.GONE);
                                    companyBbsAdp.setNewData(bbsBean.getData());
                                }
                            }else{
                                // Null data on a later page means there are no more posts, so
                                // page_a steps back and the method returns before notifying the
                                // adapter.
                                if (bbsBean.getData() == null){
                                    showToast("没有更多数据了");
                                    page_a--;
                                    return;
                                }
                                companyBbsAdp.addData(bbsBean.getData());
                            }
                            companyBbsAdp.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // After a network error, page_a steps back only above 1, so it never drops
                    // below the first page.
                    if (page_a > 1) {
                        page_a--;
                    }
                    showToast("网络连接失败");
                }
            }
        });
    }
}
