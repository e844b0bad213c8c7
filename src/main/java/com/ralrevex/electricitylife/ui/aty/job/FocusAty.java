/*
 * Shows a pull-to-refresh list of focus items fetched from the focusFollow endpoint, and opens a
 * detail screen with an item's HTML content when its row is tapped. Both onResume and requestData
 * send the same GET request. onComplete parses the reply into mDataBean, and setView passes its
 * focus list to the adapter. onComplete then ends any refresh or load-more in progress. The click
 * handler reads from the focus field, so it depends on that field being the same list the adapter
 * was last given.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.moudle.job.FocusMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.java.views.ScollLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Layout(R.layout.aty_focus_aty)
public class FocusAty extends BaseActivity {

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
     * Created once in initMyAdapter; each later reply only replaces its data through setNewData.
     */
    private MyAdapter<FocusMoudle.Focus> mAdapter;
    private FocusMoudle.DataBean mDataBean;
    /**
     * The list most recently handed to the adapter; the click handler indexes it by adapter
     * position, so the two must stay the same list.
     */
    private List<FocusMoudle.Focus> focus;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("焦点关注");


    }

    @Override
    public void initDatas() {
        initMyAdapter();
        mRfl.setEnableLoadMore(true);
        mRlEmpty.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every return to the foreground, not only the first, so the list is reloaded each
        // time the screen is shown again.
        http.getHttp("https://www.app-backend.example/index.php/api/focusFollow/index");
    }

    @Override
    public void onComplete(String url, String json) {
        super.onComplete(url, json);
        // Replies are matched by exact URL string; a reply for any other URL skips parsing but
        // still stops the refresh and load-more indicators below.
        switch (url) {
            case "https://www.app-backend.example/index.php/api/focusFollow/index":
                FocusMoudle moudle = GsonUtil.GsonToBean(json, FocusMoudle.class);
                mDataBean = moudle.getData();
                setView();
                break;
        }
        //刷新
        mRfl.finishRefresh();
        //加载
        mRfl.finishLoadMore();

    }

    private void setView() {
        focus = mDataBean.getFocus();
        mAdapter.setNewData(focus);
    }




    /**
     * Parses s as a millisecond count and formats it as yyyy-MM-dd in the device's default time
     * zone, e.g. "86400000" gives 1970-01-02 under UTC; a non-numeric string throws
     * NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);

        return res;
    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.app-backend.example/index.php/api/focusFollow/index");
    }

    private void initMyAdapter() {
        mAdapter = new MyAdapter<FocusMoudle.Focus>(R.layout.item_focus) {
            @Override
            protected void convert(BaseViewHolder helper, FocusMoudle.Focus item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // Appending three zeros to the text multiplies the value by 1000, so a seconds
                // count such as 1600000000 becomes the milliseconds value 1600000000000 that
                // stampToDate expects.
                helper.setText(R.id.tv_date, stampToDate(item.getCreate_time() + "000"));
                ImageView ivRead = helper.getView(R.id.iv_read);
                // Reset on every bind so a recycled row never keeps a selected state from an
                // earlier item.
                ivRead.setSelected(false);
            }
        };
        ScollLinearLayoutManager layoutManager = new ScollLinearLayoutManager(contextAty);
        initRv(mRv, mAdapter);
        mRv.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks reported on the rl_item view open the detail screen; the content
                // travels under the key "FocusContext", which HtmlFocusAty reads back.
                switch (view.getId()) {
                    case R.id.rl_item:
                        String FocusContext = focus.get(position).getContent();
                        Log.d("FocusContext", "-------" + FocusContext);
                        Bundle bundle = new Bundle();
                        bundle.putString("FocusContext", FocusContext);
                        atyAction(HtmlFocusAty.class ,bundle);
                        break;
                }
            }
        });

    }
}
