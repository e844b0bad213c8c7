/*
 * Shows the user's scholarship: total score and coins, plus a list of chapters that each hold a
 * nested list of courses. requestData fetches study data, and onComplete parses it, attaches the
 * outer adapter and fills the totals. For every chapter row, the outer adapter builds a new child
 * adapter and binds it to that row's inner RecyclerView, so each chapter shows its own courses.
 * The right title icon opens a text page with id "97".
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.moudle.my.CoinMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.function.TextAty;

@Layout(R.layout.aty_my_coin)
public class MyCoinActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Each outer row creates a new child adapter every time it is bound, so a recycled row gets an
     * adapter for the chapter it now shows.
     */
    MyAdapter<CoinMoudle.DataBean.ListBean> myAdapter = new MyAdapter<CoinMoudle.DataBean.ListBean>(R.layout.item_rv) {
        @Override
        protected void convert(BaseViewHolder helper, CoinMoudle.DataBean.ListBean item) {
            String name = item.getZhangjie();
            MyAdapter<CoinMoudle.DataBean.ListBean.CourseBean> myChildAdapter = new MyAdapter<CoinMoudle.DataBean.ListBean.CourseBean>(R.layout.item_my_coin) {
                @Override
                protected void convert(BaseViewHolder helper, CoinMoudle.DataBean.ListBean.CourseBean item) {
                    // Only the first course of a chapter shows the chapter name, which makes it
                    // read like a group header; for three courses, positions 0, 1 and 2 show the
                    // name, "" and "".
                    helper.setText(R.id.tv_status,helper.getAdapterPosition()==0?name: "");
                    helper.setText(R.id.tv_title, item.getKecheng());
                    // Appending "" passes score and coin as text whatever type they have.
                    helper.setText(R.id.tv_score, item.getScore() + "");
                    helper.setText(R.id.tv_coin, item.getCoin() + "");
                }
            };
            initRv(helper.getView(R.id.rv), myChildAdapter);
            myChildAdapter.setNewData(item.getCourse());

        }
    };


    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("我的奖学金");
        ImageView iv = mMyTitle.getIvRight();
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.mipmap.deal_info);
        // Nested scrolling is turned off because the list sits inside the NestedScrollView, which
        // does the scrolling.
        mRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void initDatas() {

    }


    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The id "97" selects which text page TextAty shows.
        bundle.putString("id", "97");
        atyAction(TextAty.class, bundle);
    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.app-host.example/index.php/api/Myinfo/mystudy");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        CoinMoudle moudle = GsonUtil.GsonToBean(jsonStr, CoinMoudle.class);

        // initRv runs on every response, so a repeated request sets the list up again before
        // setNewData replaces its rows.
        initRv(mRv, myAdapter);
        myAdapter.setNewData(moudle.getData().getList());
        mTvCoin.setText(moudle.getData().getAll_coin());
        mTvScore.setText(moudle.getData().getAll_score());
    }


}
