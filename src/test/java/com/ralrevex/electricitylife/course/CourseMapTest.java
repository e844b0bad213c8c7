package com.ralrevex.electricitylife.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrevex.electricitylife.AppHarness;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;

import org.junit.Test;

public class CourseMapTest extends AppHarness {

    @Test
    public void learningMapShowsNodesRankingAndCoins() throws Exception {
        loginAs("13800000002");
        MainAty main = open(MainAty.class, new Intent());
        main.findViewById(R.id.tab_title);
        settle(3000);
        View page = main.getWindow().getDecorView();
        final RecyclerView top = page.findViewById(R.id.rv_top);
        final RecyclerView down = page.findViewById(R.id.rv_down);
        System.out.println("top " + (top.getAdapter() == null ? -1 : top.getAdapter().getItemCount()) + " children " + top.getChildCount());
        System.out.println("down " + (down.getAdapter() == null ? -1 : down.getAdapter().getItemCount()) + " children " + down.getChildCount());
        System.out.println(texts(top));
        System.out.println(texts(down));
        System.out.println(((TextView) page.findViewById(R.id.tv_num)).getText());
    }
}
