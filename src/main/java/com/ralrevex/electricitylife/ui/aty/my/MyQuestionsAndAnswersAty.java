/*
 * Shows a two-tab screen of question-and-answer lists. initViews finds the pager, tab bar and
 * header views and creates empty lists. initDatas then fills those lists with one title and one
 * QAAnswersFgt per tab and attaches them to the pager. requestData makes the back button close the
 * screen. initDatas depends on initViews having created the lists and found the views first.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.ui.adapter.FragmentAdapter;
import com.ralrevex.electricitylife.ui.fgt.my.QAAnswersFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答
 */
@Layout(R.layout.aty_my_questions_and_answers)
public class MyQuestionsAndAnswersAty extends BaseActivity {

    private XTabLayout xTablayout;
    private ViewPager viewPager;

    private List<String> listTitle;
    private List<Fragment> list;
    private ImageView iv_back;
    private TextView tv_title;


    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);
        viewPager = findViewById(R.id.viewPager);
        xTablayout = findViewById(R.id.xTablayout);

        iv_back = findViewById(R.id.iv_back);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的问答");


        listTitle = new ArrayList<>();
        list = new ArrayList<>();
    }

    @Override
    public void initDatas() {
        // Titles and fragments are paired by index: position 0 labels the fragment built with 1,
        // and position 1 labels the one built with 2.
        listTitle.add("我发出的");
        listTitle.add("回复我的");

        list.add(QAAnswersFgt.newInstance(1));
        list.add(QAAnswersFgt.newInstance(2));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list, listTitle);
        viewPager.setAdapter(adapter);
        // The tab bar takes its tabs and labels from the pager's adapter, so this call must follow
        // setAdapter.
        xTablayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void requestData() {
        // Only the back click is registered here; no request is made.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
