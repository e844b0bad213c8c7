/*
 * Shows the medal result: the medal endpoint's response fills the total-score and scholarship
 * lines. The medal code "1", "2" or "3" then picks the image, the colour shared by the hint and
 * type label, and the label text. Leaving starts MainAty with action "GetMedalAty" and a tab
 * index, which MainAty reads when the intent reaches its onNewIntent, then finishes this screen.
 * The title back icon sends index 1, and the hardware back key sends index 2.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.my.CertificateMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.MainAty;

@Layout(R.layout.aty_get_medal)
public class GetMedalAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.iv_medal)
    ImageView mIvMedal;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_medal_type)
    TextView mTvMedalType;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);

    }

    @Override
    public void initDatas() {
        mMyTitle.setTitle("获得勋章");
        // It is final so the anonymous listener can capture it. setOnClickListener replaces any
        // click listener set on that icon before.
        final ImageView ivBack = mMyTitle.getIvleft();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "GetMedalAty");
                bundle.putInt("index", 1);
                atyAction(MainAty.class, bundle);
                finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press by returning true, so the default finish never runs without
        // MainAty being started first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "GetMedalAty");
            bundle.putInt("index", 2);
            atyAction(MainAty.class, bundle);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void requestData() {
        http.getHttp("https://www.learning-app.example/index.php/api/Member/havemedal");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        CertificateMoudle moudle = GsonUtil.GsonToBean(jsonStr, CertificateMoudle.class);
        CertificateMoudle.DataBean data = moudle.getData();

        // Example: an all_score of 85 and an all_coin of 20 give "总成绩 85" and "当前奖学金 20".
        String score = String.format("总成绩 %s", data.getAll_score());
        String coin = String.format("当前奖学金 %s", data.getAll_coin());
        String medal = data.getMedal();

        mTvScore.setText(score);
        mTvCoin.setText(coin);

        // -1 marks a code other than "1", "2" or "3". No case of the second switch matches it, so
        // the medal views keep their layout defaults.
        int medalLevel = -1;
        switch (medal) {
            case "1":
                medalLevel = 0;
                break;
            case "2":
                medalLevel = 1;
                break;
            case "3":
                medalLevel = 2;
                break;
        }

        // Each level sets the same views in the same way: the image resource, one colour for both
        // the hint and the type label, and the label text.
        switch (medalLevel) {
            case 0://合格
                mIvMedal.setImageResource(R.mipmap.medal_qualified_samll_grey);
                mTvHint.setTextColor(getResources().getColor(R.color.colorMedal1));
                mTvMedalType.setTextColor(getResources().getColor(R.color.colorMedal1));
                mTvMedalType.setText("合格勋章");
                break;
            case 1://精英
                mIvMedal.setImageResource(R.mipmap.medal_elite_small_grey);
                mTvHint.setTextColor(getResources().getColor(R.color.colorMedal2));
                mTvMedalType.setTextColor(getResources().getColor(R.color.colorMedal2));
                mTvMedalType.setText("精英勋章");
                break;
            case 2://优秀
                mIvMedal.setImageResource(R.mipmap.medal_excellent_small);
                mTvHint.setTextColor(getResources().getColor(R.color.colorMedal3));
                mTvMedalType.setTextColor(getResources().getColor(R.color.colorMedal3));
                mTvMedalType.setText("优秀勋章");
                break;
        }


    }
}
