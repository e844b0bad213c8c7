/*
 * Shows the user's points page: the invitation code, the points total and the number of invited
 * people. requestData fetches these, and getJson writes them into the views when onComplete runs.
 * One click handler serves three views: "invite friends" opens the share screen, the title's right
 * text opens RvAty with "integral_record", and the deal text opens TextAty with id "96".
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.my.MyIntegral;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.function.RvAty;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.aty.function.TextAty;

@Layout(R.layout.aty_my_integral)
public class MyIntegralAty extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_yqm)
    TextView mTvYqm;
    @BindView(R.id.tv_num_integral)
    TextView mTvNumIntegral;
    @BindView(R.id.tv_num_people)
    TextView mTvNumPeople;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.tv_deal)
    TextView mTvDeal;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle(R.string.my_points);
        TextView tvRight = mMyTitle.getTvRight();
        tvRight.setText(R.string.the_integral_subsidiary);
        // The right title text is made visible here so it can act as the link to the points
        // details.
        tvRight.setVisibility(View.VISIBLE);
        mTvComplete.setText(R.string.invite_friends);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.app-host.example/index.php/api/Invitation/Invitationindex");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        getJson(jsonStr);
    }


    @OnClick({R.id.tv_complete, R.id.tv_right,R.id.tv_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                atyAction(ShareAty.class);
                break;
            case R.id.tv_right:
                // Passes the key "integral_record" to RvAty through atyAction.
                atyAction(RvAty.class, "integral_record");
                break;
            case R.id.tv_deal:
                Bundle bundle = new Bundle();
                // The id "96" selects which text page TextAty shows.
                bundle.putString("id","96");
                atyAction(TextAty.class,bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the whole response into MyIntegral and copies share_code, integral and count into the
     * three text views.
     */
    private void getJson(String jsonStr) {
        MyIntegral moudle = GsonUtil.GsonToBean(jsonStr, MyIntegral.class);
        MyIntegral.DataBean dataBean = moudle.getData();
        mTvYqm.setText(dataBean.getShare_code());
        mTvNumIntegral.setText(dataBean.getIntegral());
        mTvNumPeople.setText(dataBean.getCount());

    }
}
