/*
 * Shows four tabs of job-related records, with the mode taken from the launching intent's action.
 * "postedResume" lists the user's submitted resumes in UserRvFgt tabs, and "business_invitation"
 * lists company invitations in CompanyRvFgt tabs. initDatas first lets postedResume or
 * businessInvitation set the title bar text and the four tab labels. It then builds one fragment
 * per label, with the action and a status filter in its arguments, and hands the labels and
 * fragments to the sliding tab layout. If the intent has no action, nothing is built.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.fgt.job.CompanyRvFgt;
import com.ralrevex.electricitylife.ui.fgt.job.UserRvFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * 已投简历
 */
@Layout(R.layout.aty_posted_resume)
public class PostedResumeAty extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.stl_title)
    SlidingTabLayout mStlTitle;
    @BindView(R.id.vp)
    ViewPager mVp;

    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragmentList = null;

    /**
     * Tab labels set by postedResume or businessInvitation; their count decides how many fragments
     * initDatas creates.
     */
    private String[] titles = null;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void initDatas() {
        action = "0";
        // The intent action replaces the placeholder and selects both the title set and the
        // fragment type.
        action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "postedResume":
                    postedResume();
                    break;
                case "business_invitation":
                    businessInvitation();
                    break;
            }

            // Each tab gets a fragment whose arguments carry the action and a params filter taken
            // from the tab index.
            mFragmentList = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("action", action);
                if (action.equals("postedResume")) {   //已投简历
                    // Index 0 passes an empty filter and the others pass their index as text, so
                    // the four tabs send "", "1", "2" and "3".
                    switch (i) {
                        case 0:
                            bundle.putSerializable("params", "");
                            break;
                        case 1:
                            bundle.putSerializable("params", "1");
                            break;
                        case 2:
                            bundle.putSerializable("params", "2");
                            break;
                        default:
                            bundle.putSerializable("params", "3");
                            break;
                    }
                    UserRvFgt rvFgt = new UserRvFgt();
                    rvFgt.setArguments(bundle);
                    mFragmentList.add(rvFgt);
                } else {   //企业邀请
                    // Same index-to-filter mapping as above, but each tab gets a CompanyRvFgt
                    // instead of a UserRvFgt.
                    switch (i) {
                        case 0:
                            bundle.putSerializable("params", "");
                            break;
                        case 1:
                            bundle.putSerializable("params", "1");
                            break;
                        case 2:
                            bundle.putSerializable("params", "2");
                            break;
                        case 3:
                            bundle.putSerializable("params", "3");
                            break;
                    }
                    CompanyRvFgt rvFgt = new CompanyRvFgt();
                    rvFgt.setArguments(bundle);
                    mFragmentList.add(rvFgt);
                }
            }
            // Clears any pages left in the pager before the tab layout attaches the new fragments.
            if (mVp.getChildCount() > 0) {
                mVp.removeAllViews();
            }
            // The cast holds because mFragmentList was created as an ArrayList above; labels and
            // fragments are paired by index.
            mStlTitle.setViewPager(mVp, titles, this, (ArrayList<Fragment>) mFragmentList);

        }
    }


    private void postedResume() {
        // Both helpers only set the title and labels; initDatas reads titles right after its
        // switch.
        mMyTitle.setTitle("已投递简历");
        titles = new String[]{"全部", "申请工作", "匹配成功", "申请失效"};
    }

    private void businessInvitation() {
        mMyTitle.setTitle("企业邀请");
        titles = new String[]{"全部", "等待确认", "同意邀请", "拒绝邀请"};
    }
}
