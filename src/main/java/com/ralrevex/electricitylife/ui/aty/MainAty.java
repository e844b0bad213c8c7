/*
 * Main tab screen: four fragments sit in a ViewPager that the AlphaTabsIndicator follows, and an
 * intent re-delivered to this activity can pick a tab through the "index" in its extras. The
 * upgrade endpoint's response is parsed, its version is compared with the installed version code,
 * and a dialog is offered that opens the returned link. MyFgt reports back through CallBack, which
 * puts a dot on the third tab, and selecting that page removes it. Runtime permissions are
 * requested once the pager is wired, and the back key needs two presses within two seconds to
 * close.
 */
package com.ralrevex.electricitylife.ui.aty;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.DarkStatusBarTheme;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.listeners.IPermission;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.listener.CallBackStr;
import com.ralrevex.electricitylife.java.moudle.my.UpdateMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.VersionTools;
import com.ralrevex.electricitylife.ui.dialog.NomalDialog;
import com.ralrevex.electricitylife.ui.fgt.CommunityFgt;
import com.ralrevex.electricitylife.ui.fgt.HomePageFgt;
import com.ralrevex.electricitylife.ui.fgt.LearningProgressFgt;
import com.ralrevex.electricitylife.ui.fgt.MyFgt;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;
import java.util.List;

@DarkStatusBarTheme(false)
@Layout(R.layout.aty_main)
public class MainAty extends BaseActivity implements CallBackStr {
    @BindView(R.id.tab_title)
    AlphaTabsIndicator mTabTitle;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Page order is tab order: HomePageFgt, LearningProgressFgt, CommunityFgt, then MyFgt. The
     * hard-coded index 2 in CallBack and onPageSelected depends on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyFgt mMyFgt;
    private MainAdapter mAdapter;
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public void initViews() {
        // MyFgt is kept in a field so this activity can register itself as its string callback
        // before the fragment is added as the last page.
        mMyFgt = new MyFgt();
        mMyFgt.setCallBackStr(this);
        fragments.add(new HomePageFgt());
        fragments.add(new LearningProgressFgt());
        fragments.add(new CommunityFgt());
        fragments.add(mMyFgt);
    }

    @Override
    public void initDatas() {
        // initViews must already have filled fragments here, because the adapter's getCount reads
        // the list size. The adapter also serves as the page listener so it can clear the dot on
        // page 2.
        mAdapter = new MainAdapter(getSupportFragmentManager());
        mVp.setAdapter(mAdapter);
        mVp.addOnPageChangeListener(mAdapter);
        mTabTitle.setViewPager(mVp);
        isPermission();
    }


    @Override
    protected void requestData() {
        http.getHttp("https://www.learning-app.example/index.php/api/Upgrade/updateAndroid");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        getJson(jsonStr);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras come only with a re-delivered intent. A null bundle leaves the current tab
        // unchanged.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            getRecive(bundle);
        }
    }

    /**
     * Asks for camera and storage access. Both callbacks are empty, so granting or denying changes
     * nothing in this class.
     */
    private void isPermission() {
        requestRunTimePermission(permissions, new IPermission() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    private void getRecive(Bundle bundle) {
        action = bundle.getString("action");
        // Every action value, including "GetMedalAty", takes the default branch, so each delivered
        // bundle ends in a tab switch.
        switch (action) {
            default:
                setTabCurrenItem(bundle);
                break;
        }
    }

    private void setTabCurrenItem(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without "index" selects the first
        // tab.
        int index = bundle.getInt("index");
        mTabTitle.setTabCurrenItem(index);
    }

    @Override
    public void CallBack(String str) {
        // The string is ignored: any callback from MyFgt marks tab 2 with a dot.
        mTabTitle.getTabView(2).showPoint();
    }

    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 2) {
                mTabTitle.getTabView(position).removeShow();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at time t shows the toast and stores t. A second press at t+1500
            // finishes the activity, while one at t+2500 shows the toast again and restarts the
            // window. Returning true in both branches keeps the system back handling from running.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(getString(R.string.exit));
                exitTime = System.currentTimeMillis();
            } else {
                hasAnimiation = false;
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private int versionCode = 1;
    private String app_url = "";

    private void getJson(String json) {
        UpdateMoudle bean = GsonUtil.GsonToBean(json, UpdateMoudle.class);
        UpdateMoudle.DataBean data = bean.getData();
        versionCode = VersionTools.getVersionCode(this);
        // Example: a server app_version of "5" against installed code 3 offers the dialog, while
        // an equal or lower server value does nothing. A non-numeric app_version makes parseInt
        // throw NumberFormatException.
        int serverVersionCode = Integer.parseInt(data.getApp_version());
        // The link comes from getApp_logo. It is stored in a field so the anonymous dialog's
        // callBack reads it when tapped and opens it with an ACTION_VIEW intent.
        app_url = data.getApp_logo();
        if (serverVersionCode > versionCode) {
            new NomalDialog(contextAty, "有新版本更新") {
                @Override
                public void callBack() {
                    Uri uri = Uri.parse(app_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            };
        }
    }

}
