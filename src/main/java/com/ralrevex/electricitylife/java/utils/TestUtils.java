/*
 * Loads the current quiz question from the JSON held in MyStatic.scoreTest into a fixed set of
 * TextViews. It also writes the course ids and the correct answer back into MyStatic so later code
 * can check the user's choice.
 */
package com.ralrevex.electricitylife.java.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.moudle.Course.CourseTestMoudle;

import java.util.List;

public class TestUtils {

    /**
     * viewList must hold six views in this order: heading, question text, then options A to D.
     * MyStatic.testProgress picks the question, so a progress of 2 shows 第三题 and the third list
     * item.
     */
    public static void BeginTest(List<TextView> viewList) {
        String[] titleNum = new String[]{"第一题", "第二题", "第三题", "第四题", "第五题"};

        CourseTestMoudle moudle = GsonUtil.GsonToBean(MyStatic.scoreTest, CourseTestMoudle.class);
        List<CourseTestMoudle.DataBean.ListBean> list = moudle.getData().getList();

        // The course id is read from the first item, so an empty list throws here before any view
        // changes.
        MyStatic.course_id = list.get(0).getCourse_id();
        MyStatic.class_last = moudle.getData().getClass_last();
        MyStatic.cl_id = moudle.getData().getCl_id();

        // If testProgress is outside the list, no view changes and MyStatic.answer keeps its old
        // value. titleNum only covers progress 0 to 4.
        for (int i = 0; i < list.size(); i++) {
            if (MyStatic.testProgress != i) {
                continue;
            }
            CourseTestMoudle.DataBean.ListBean data = list.get(i);
            viewList.get(0).setText(titleNum[i]);
            viewList.get(1).setText(data.getTitle());
            viewList.get(2).setText(data.getOption_a());
            viewList.get(3).setText(data.getOption_b());
            // Options C and D may be empty, and an empty one is hidden. A two-option question
            // therefore shows only A and B.
            if (!TextUtils.isEmpty(data.getOption_c())) {
                viewList.get(4).setVisibility(View.VISIBLE);
                viewList.get(4).setText(data.getOption_c());
            } else {
                viewList.get(4).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getOption_d())) {
                viewList.get(5).setVisibility(View.VISIBLE);
                viewList.get(5).setText(data.getOption_d());
            } else {
                viewList.get(5).setVisibility(View.GONE);
            }
            MyStatic.answer = data.getAnswer();
            MyStatic.answerContent = data.getAnswer_name();
            break;
        }
    }
}
