/*
 * Lists system messages in a paged, pull-to-refresh list and opens a tapped message in
 * HtmlTextAty. The inherited page counter is shared by every path. onResume and pull-to-refresh
 * reset it to 1, and getHttp sends it together with type "1". getJson advances it only after a
 * non-empty page arrives, so load-more asks for the next page. A first page that is empty or fails
 * shows the empty-state layout and turns load-more off. An empty or failed later page leaves the
 * list as it is.
 */
package com.ralrevex.electricitylife.ui.aty.msg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.moudle.msg.MsgTypeMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

import java.util.Map;

@Layout(R.layout.aty_sys_msg)
public class SysMsgAty extends BaseActivity {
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

    /**
     * Binds each row to one message. Tapping the row starts HtmlTextAty with the message id as
     * "param", which is the extra HtmlTextAty reads.
     */
    private MyAdapter<MsgTypeMoudle.DataBean> mAdapter = new MyAdapter<MsgTypeMoudle.DataBean>
            (R.layout.item_msg) {

        @Override
        protected void convert(BaseViewHolder helper, final MsgTypeMoudle.DataBean item) {
            helper.setText(R.id.tv_title, item.getAct_msg_title());
            helper.setText(R.id.tv_date, item.getCreate_time());

            // Any is_read value other than "1" counts as unread, and the marker's selected state
            // stands for unread.
            boolean isUnread = !item.getIs_read().equals("1");
            ImageView ivIsRead = helper.getView(R.id.iv_read);
            ivIsRead.setSelected(isUnread);


            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(contextAty, HtmlTextAty.class);
                    i.putExtra("param", item.getAct_msg_id());
                    contextAty.startActivity(i);
                }
            });
        }
    };

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle(R.string.sys_msg);
    }

    @Override
    public void initDatas() {
        initRv(mRv, mAdapter);
        // The screen starts with load-more on and the empty view hidden. Later results decide
        // both.
        mRfl.setEnableLoadMore(true);
        mRlEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        // requestData only wires the two gestures; the first load comes from onResume. Refresh
        // resets to page 1 so the reply replaces the list. Load-more keeps the counter, which
        // already points one past the last page received.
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
                getHttp();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume rebuilds the list each time the screen comes back
        // to the foreground, for example after a message has been viewed.
        page = 1;
        getHttp();
    }

    @Override
    public void onComplete(String requestUrl, String json) {
        super.onComplete(requestUrl, json);
        switch (requestUrl) {
            case "https://www.mall-service.example/index.php/api/Msg/myMsgList":
                Log.d("时间","%%%%%"+json);
                getJson(json);
                break;
        }
        // These calls run after every completed reply, whichever gesture started it, so the
        // refresh header and load-more footer stop spinning.
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();

        // Only a failure on page 1 shows the empty view. A failed later page keeps the current
        // rows, and page is not advanced, so the next load-more asks for the same page again.
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        mRfl.finishRefresh();
        mRfl.finishLoadMore();
        if (page == 1) {
            mRfl.setEnableLoadMore(false);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }


    private void getJson(String json) {
        MsgTypeMoudle bean = GsonUtil.GsonToBean(json, MsgTypeMoudle.class);

        // Example: page 1 with 10 items replaces the adapter data and page becomes 2. The next
        // load-more fetches page 2, appends it, and page becomes 3. An empty page 3 leaves page at
        // 3 and changes nothing on screen.
        if (bean.getData().size() > 0) {
            if (page == 1) {
                mRlEmpty.setVisibility(View.GONE);
                mRfl.setEnableLoadMore(true);
                mAdapter.setNewData(bean.getData());
            } else {
                mAdapter.addData(bean.getData());
            }
            page++;
        } else {
            if (page == 1) {
                mRfl.setEnableLoadMore(false);
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getHttp() {
        // type is always "1" here and is sent before the page number, which is turned into a
        // string.
        type = "1";
        http.getHttp("https://www.mall-service.example/index.php/api/Msg/myMsgList",MY_MSY_LIST_CODE, type, String.valueOf(page));
    }

}
