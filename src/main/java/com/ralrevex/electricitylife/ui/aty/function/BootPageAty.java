/*
 * Splash screen that waits 1200 ms on a Timer and then opens GuidePageAty while the
 * "is_first_time" preference is false, or MainAty once it is true, finishing itself either way.
 * Pressing Back or destroying the screen cancels the timer, so a jump that is still pending is
 * dropped.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.java.utils.VersionTools;
import com.ralrevex.electricitylife.ui.aty.MainAty;

import java.util.Timer;
import java.util.TimerTask;

@Layout(R.layout.aty_boot_page)
public class BootPageAty extends BaseActivity {
    @BindView(R.id.guidance_title_layout)
    FrameLayout mGuidanceTitleLayout;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.skip_splash_tv)
    TextView mSkipSplashTv;
    /**
     * Read from "is_first_time", which GuidePageAty sets to true when its last page is tapped.
     */
    private boolean guideSeen = false;
    private Timer timer = new Timer();
    private String versionName = "";
    private String url = "";

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        showStatusBar(R.id.guidance_title_layout);
        guideSeen = SharedPreUtils.getBooleanSharePre("is_first_time");//是否第一次进来
        versionName = VersionTools.getVersion(this);
        initEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The timer is cancelled before finishing, so the delayed task cannot start another
            // screen after Back has been pressed.
            timer.cancel();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void initEvent() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toDoNext();
            }
        }, 1200);
    }


    private void toDoNext() {

        if (!guideSeen) {
            atyAction(GuidePageAty.class);
            finish();
        } else {
            atyAction(MainAty.class);
            finish();
        }
    }
}
