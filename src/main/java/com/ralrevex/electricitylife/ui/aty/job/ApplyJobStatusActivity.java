/*
 * Shows the job application status page with a status icon, status text and background taken from
 * the layout. Only the title bar gets set up in code, so those three views keep whatever the
 * layout gives them, because none of the lifecycle hooks loads any data.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

@Layout(R.layout.aty_apply_status_job)
public class ApplyJobStatusActivity extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("职位申请");
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {

    }

}
