/*
 * Lets the user pick between two registration paths, personal and company, shown as a pair of
 * selectable icons whose state follows isUser. Tapping either row sets isUser and refreshes both
 * icons; the complete button then opens User1Aty for the personal path or hands the company path
 * to a web page through an ACTION_VIEW Intent.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;

/**
 * 方法说明：注册-选择身份界面
 */
@Layout(R.layout.aty_identity_choice)
public class IdentityChoiceAty extends BaseActivity {
    @BindView(R.id.iv_rb_user)
    ImageView mIvRbUser;
    @BindView(R.id.tv_user_hint)
    TextView mTvUserHint;
    @BindView(R.id.ll_rb_user)
    LinearLayout mLlRbUser;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.iv_rb_company)
    ImageView mIvRbCompany;
    @BindView(R.id.tv_company_hint)
    TextView mTvCompanyHint;
    @BindView(R.id.ll_rb_company)
    LinearLayout mLlRbCompany;
    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    //布尔值，监听图标是否显示，默认用户显示
    private boolean isUser = true;

    @Override
    public void initViews() {
        mIvRbUser.setSelected(true);
        // The shared button id reads as a next step on this screen.
        mTvComplete.setText(R.string.next);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.ll_rb_user, R.id.ll_rb_company, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rb_company:
                isUser = false;
                isUserStatus();
                break;
            case R.id.ll_rb_user:
                isUser = true;
                isUserStatus();
                break;
            case R.id.tv_complete:
                if (isUser) {
                    atyAction(User1Aty.class);
                } else {
                    //企业用户时跳转到指定网址
                    String url = "https://company.app-service.example/index.php/index/company";
                    Uri uri = Uri.parse(url);
                    // An implicit view Intent, so the page opens in another app rather than inside
                    // this one.
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
                break;
        }
    }

    //监听身份是普通用户还是企业用户，选中时图标状态
    private void isUserStatus() {
        // The two icons are always set opposite each other, so exactly one looks selected.
        mIvRbUser.setSelected(isUser);
        mIvRbCompany.setSelected(!isUser);
    }
}
