/*
 * Hosts the login and register screens as two fragments in rl_fgt, with a pair of tab headers
 * above them. initDatas builds the fragment list and a FragmentChangeManager over it, requestData
 * shows the login tab first, and clicks on either header call switchLogin, which restyles both
 * headers and swaps the visible fragment. fcm is created only in initDatas and is used by every
 * switchLogin call.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.utils.FragmentChangeManager;
import com.ralrevex.cgframe.base.interfaces.DarkStatusBarTheme;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.ui.fgt.login.LoginFgt;
import com.ralrevex.electricitylife.ui.fgt.login.RegisterFgt;

import java.util.ArrayList;

/**
 * 方法说明：登录注册界面
 */
@DarkStatusBarTheme(value = true)
@Layout(R.layout.aty_login)
public class LoginAty extends BaseActivity {
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_login)
    ImageView mIvLogin;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.iv_register)
    ImageView mIvRegister;
    @BindView(R.id.rl_register)
    RelativeLayout mRlRegister;
    @BindView(R.id.rl_fgt)
    RelativeLayout mRlFgt;
    /**
     * Order matters: index 0 is mLoginFgt and index 1 is mRegisterFgt, matching the indexes
     * switchLogin passes to fcm.
     */
    private ArrayList<Fragment> fragments;
    private LoginFgt mLoginFgt;
    private RegisterFgt mRegisterFgt;
    private FragmentChangeManager fcm;

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {

        //创建fragment集合
        fragments = new ArrayList<Fragment>();
        if (mLoginFgt == null) {
            mLoginFgt = new LoginFgt();
        }
        if (mRegisterFgt == null) {
            mRegisterFgt = new RegisterFgt();
        }
        //将fragment添加进集合
        fragments.add(mLoginFgt);
        fragments.add(mRegisterFgt);
        // The manager places the fragments in the rl_fgt container through the support fragment
        // manager.
        fcm = new FragmentChangeManager(getSupportFragmentManager(), R.id.rl_fgt, fragments);
    }

    @Override
    protected void requestData() {
        // The screen opens on the login tab.
        switchLogin(true);
    }

    //切换登录/注册fragment及标签样式
    private void switchLogin(boolean islogin) {
        // The active header gets size 18 and colorMain, the other gets 15 and colorBlack3; with
        // islogin false the register header gets 18 and the login header 15.
        mTvLogin.setTextSize(islogin ? 18 : 15);
        mTvLogin.setTextColor(getResources().getColor(islogin ? R.color.colorMain : R.color.colorBlack3));

        mTvRegister.setTextSize(!islogin ? 18 : 15);
        mTvRegister.setTextColor(getResources().getColor(!islogin ? R.color.colorMain : R.color.colorBlack3));

        // INVISIBLE rather than GONE keeps each indicator's space, so the headers do not shift
        // when switching.
        mIvLogin.setVisibility(islogin ? View.VISIBLE : View.INVISIBLE);
        mIvRegister.setVisibility(!islogin ? View.VISIBLE : View.INVISIBLE);
        // true maps to index 0 (login) and false to index 1 (register).
        fcm.setFragments(!islogin ? 1 : 0);
    }

    @OnClick({R.id.rl_login, R.id.rl_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login:
                switchLogin(true);
                break;
            case R.id.rl_register:
                switchLogin(false);
                break;
        }
    }


}
