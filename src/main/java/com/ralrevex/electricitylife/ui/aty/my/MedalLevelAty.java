/*
 * Shows the user's medal level and, once study is finished, unlocks the link to the certificate
 * screen. requestData fetches the same medal data the certificate screen uses, and onComplete
 * stores learn_state and medal. When learn_state is "1", onComplete enables the more icon, sets
 * the graduation hint and styles the three level labels for medal "1", "2" or "3". The click
 * handler reads the same learn_state, so a tap before a response arrives, or while the state is
 * not "1", only shows a toast.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.my.CertificateMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

@Layout(R.layout.aty_medal_level)
public class MedalLevelAty extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    private CertificateMoudle.DataBean mData = null;
    /**
     * The "0" defaults keep the certificate locked and apply no medal style until a response sets
     * them.
     */
    private String learn_state = "0";
    private String medal ="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_more click handler to this activity's views.
        ButterKnife.bind(this);
    }
    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("勋章等级");
        // The icon starts disabled and unselected; onComplete turns both on only for a learner
        // whose learn_state is "1".
        mIvMore.setEnabled(false);
        mIvMore.setSelected(false);


    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.app-host.example/index.php/api/Member/havemedal");
    }


    @OnClick(R.id.iv_more)
    public void onViewClicked() {
        if ("1".equals(learn_state)) {
            atyAction(CertificateAty.class);
        }else {
            showToast("完成全部考试后即可获得电子证书");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        CertificateMoudle moudle = GsonUtil.GsonToBean(jsonStr, CertificateMoudle.class);
        mData = moudle.getData();
         learn_state = mData.getLearn_state();
        medal = mData.getMedal();
        if ("1".equals(learn_state)) {
            mIvMore.setEnabled(true);
            mIvMore.setSelected(true);
            mTvHint.setText("恭喜学成毕业");
            // A medal value other than "1", "2" or "3" leaves the three labels as laid out.
            switch (medal){
                case "1":
                    medalView1();
                    break;
                case "2":
                    medalView2();
                    break;
                case "3":
                    medalView3();
                    break;

            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void medalView1() {
        // Every medalView method sets the same three texts, the first "reached" and the other two
        // "not reached"; they differ only in colours and top icons.
        mTv1.setText("已达成");
        mTv2.setText("未达成");
        mTv3.setText("未达成");
        // Level 1 only swaps tv_1's top icon to the small qualified medal and keeps the layout
        // colours.
        mTv1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.medal_qualified_samll, null), null, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void medalView2() {
        mTv1.setText("已达成");
        mTv2.setText("未达成");
        mTv3.setText("未达成");
        // At level 2, tv_1 takes colorMedal2 and the elite icon, and tv_2 takes colorMedal1 and
        // the greyed qualified icon.
        mTv1.setTextColor(getResources().getColor(R.color.colorMedal2));
        mTv2.setTextColor(getResources().getColor(R.color.colorMedal1));
        mTv1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.medal_elite_small, null), null, null);
        mTv2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.medal_qualified_samll_grey, null), null, null);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void medalView3() {
        mTv1.setText("已达成");
        mTv2.setText("未达成");
        mTv3.setText("未达成");
        // At level 3 every label changes: tv_1 shows the excellent medal, tv_2 the greyed elite
        // medal and tv_3 the greyed qualified medal, with colours 3, 2 and 1.
        mTv1.setTextColor(getResources().getColor(R.color.colorMedal3));
        mTv2.setTextColor(getResources().getColor(R.color.colorMedal2));
        mTv3.setTextColor(getResources().getColor(R.color.colorMedal1));
        mTv1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.medal_excellent_small, null), null, null);
        mTv3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.medal_qualified_samll_grey, null), null, null);
        mTv2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.medal_elite_small_grey, null), null, null);
    }
}
