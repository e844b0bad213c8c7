/*
 * Lists every course in an expandable list under an overall progress ring. The course-list
 * response is parsed to set the ring and its label and to hand the groups to AllCurriculumAdapter.
 * It also installs a child-click listener that opens VideoInfoAty with the tapped course's id
 * under "param". The right title text opens CurriculumInfoAty.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.DarkStatusBarTheme;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.Course.CourseAllMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.CustomCircleProgressBar;
import com.ralrevex.electricitylife.java.views.ELVForScrollView;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.adapter.AllCurriculumAdapter;

import java.util.List;

@DarkStatusBarTheme(false)
@Layout(R.layout.aty_all_curriculum)
public class AllCurriculumAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.ccpb)
    CustomCircleProgressBar mCcpb;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.elv)
    ELVForScrollView mElv;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("全部课程");
        mMyTitle.getTvRight().setText("课程介绍");
        mMyTitle.getTvRight().setVisibility(View.VISIBLE);
    }

    private AllCurriculumAdapter mAdapter;

    @Override
    public void initDatas() {
        // The adapter is attached empty, and getJson fills it when the response arrives.
        mAdapter = new AllCurriculumAdapter(contextAty);
        mElv.setAdapter(mAdapter);
    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.learning-app.example/index.php/api//Course//Course_all");
    }

    /**
     * Only the right title text is bound, so the switch has a single case.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                atyAction(CurriculumInfoAty.class);
                break;
        }
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        getJson(jsonStr);
    }

    /**
     * Holds the last non-empty course list. The child-click listener reads it at tap time,
     * indexing by group and then by child.
     */
    public List<CourseAllMoudle.DataBean.ListBean> list;

    private void getJson(String jsonStr) {
        CourseAllMoudle moudle = GsonUtil.GsonToBean(jsonStr, CourseAllMoudle.class);
        String progress = moudle.getData().getPre();
        // Example: a pre of "62.5" sets the ring to 62.5 and the label to "62.5". A pre of "abc"
        // leaves the ring at 0 while the label still shows "abc".
        float progressValue = 0;
        try {
            progressValue = Float.parseFloat(progress);
        } catch (Exception e) {
            // progress stays 0 when the value is not a number
        }
        mCcpb.setProgress(progressValue);
        mTvProgress.setText("" + progress);
        // An empty list leaves both the adapter and the list field as they were, so earlier groups
        // stay on screen.
        if (moudle.getData().getList().size() > 0) {
            list = moudle.getData().getList();
            mAdapter.setList(list);
        }
        // The listener is set again on every response, replacing the previous one. Returning false
        // reports the click as not handled by this listener.
        mElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String param = list.get(groupPosition).getCourse().get(childPosition).getId();
                Bundle bundle = new Bundle();
                bundle.putString("param", param);
                atyAction(VideoInfoAty.class, bundle);
                return false;
            }
        });
    }
}
