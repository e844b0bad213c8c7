/*
 * Shows red-packet details as three swipeable tabs, "all", "income" and "expense", each one a
 * BillFgt created with type 1, 2 or 3. initViews finds the views and creates the empty lists.
 * initDatas then fills titles and fragments in matching order and binds the pager to the tab
 * strip. requestData only wires the back button to close the screen. initViews must run before
 * initDatas because the lists are created there.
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
import com.ralrevex.electricitylife.ui.fgt.my.BillFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：红包明细
 */
@Layout(R.layout.aty_details_red_packets)
public class DetailsRedPacketsAty extends BaseActivity {

    private ViewPager viewPager;
    private XTabLayout xTabLayout;
    private List<Fragment> list;
    private List<String> listTitle;
    private TextView tv_title;
    private ImageView iv_back;


    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);
        viewPager = findViewById(R.id.viewPager);
        xTabLayout = findViewById(R.id.xTablayout);
        listTitle = new ArrayList<>();
        list = new ArrayList<>();
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_title.setText("红包明细");
    }

    @Override
    public void initDatas() {
        // Titles and fragments share index order: title 0 labels the type-1 fragment, title 1 the
        // type-2 fragment and title 2 the type-3 fragment.
        listTitle.add("全部");
        listTitle.add("收入");
        listTitle.add("支出");

        BillFgt allFgt = BillFgt.newInstance(1);             //全部
        BillFgt incomeFgt = BillFgt.newInstance(2);
        BillFgt expenseFgt = BillFgt.newInstance(3);
        list.add(allFgt);

        list.add(incomeFgt);
        list.add(expenseFgt);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list, listTitle);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tab strip builds its tabs from the adapter just attached.
        xTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void requestData() {
        // The back listener is attached here rather than in initViews; it only finishes the
        // activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
