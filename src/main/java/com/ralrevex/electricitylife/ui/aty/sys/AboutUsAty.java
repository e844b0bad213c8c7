package com.ralrevex.electricitylife.ui.aty.sys;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.my.AboutUsMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.zzhoujay.richtext.RichText;

@Layout(R.layout.aty_about_us)
public class AboutUsAty extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle(R.string.about_us);
        mTvInfo.setText("CopyRight©示例应用.ALL Right Reserved");
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        // This URL must be the one requested here for the reply to reach onComplete; there is no
        // URL check there because it is the screen's only request.
        http.getHttp("https://www.app-server.example/index.php/api/index/aboutus");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        AboutUsMoudle moudle = GsonUtil.GsonToBean(jsonStr, AboutUsMoudle.class);
        mTvAppName.setText(R.string.app_name);
        RichText.from(moudle.getData().getContent()).into(mTvInfo);
        RichText.from(moudle.getData().getCoins()).into(mTvCompany);
    }
}
