package com.ralrevex.electricitylife.course;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.GetMedalAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.TestAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoInfoAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseExamTest extends CourseSteps {

    /** J26 and J22's coins: lesson 3 with one wrong answer passes with 4, and the map counts the coins up. */
    @Test
    public void examOfFiveQuestionsIsJudgedSubmittedAndCoinsCountUp() throws Exception {
        loginAs("13800000002");
        Activity video = openLesson("3");
        tap(video.findViewById(R.id.tv_test));
        assertEquals("学习视频有利于您掌握电商知识，提高考试成绩，获得高级毕业勋章，请考虑！", dialogText(R.id.tv_info));
        tapInDialog(R.id.tv_next);
        Activity test = started(TestAty.class);
        assertEquals("第一题", text(test, R.id.tv_num));
        assertEquals("发现有人触电，首先应该怎么做？", text(test, R.id.tv_topic));

        tap(test.findViewById(R.id.iv_sure));
        assertEquals("请选择答案", toast());
        assertNull(nextStarted());

        Activity result = answer(test, R.id.rb_1);
        assertEquals("您的答案错误!", text(result, R.id.tv_result));
        assertEquals("迅速切断电源", text(result, R.id.tv_answer));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_result).getVisibility());
        RadioButton chosen = result.findViewById(R.id.rb_1);
        assertTrue(chosen.isChecked());
        assertFalse(chosen.isEnabled());

        tap(result.findViewById(R.id.tv_next));
        test = started(TestAty.class);
        assertEquals("第二题", text(test, R.id.tv_num));
        result = answer(test, R.id.rb_1);
        assertEquals("恭喜您,答案正确!", text(result, R.id.tv_result));
        assertEquals(View.GONE, result.findViewById(R.id.ll_result).getVisibility());
        tap(result.findViewById(R.id.tv_next));
        test = started(TestAty.class);
        result = answerAll(test, R.id.rb_3, R.id.rb_3, R.id.rb_1);
        assertEquals("第五题", text(result, R.id.tv_num));
        assertEquals(View.GONE, result.findViewById(R.id.rb_3).getVisibility());

        tap(result.findViewById(R.id.tv_next));
        assertEquals("成绩 4", dialogText(R.id.tv_score));
        assertEquals("4", dialogText(R.id.tv_coin));
        assertEquals("恭喜您,通过考试\n您离满分只差一点点!", dialogText(R.id.tv_info));
        assertEquals("重新考试", dialogText(R.id.tv_cancel));
        assertEquals("提交成绩", dialogText(R.id.tv_next));
        tapInDialog(R.id.tv_next);
        Intent main = awaitStarted();
        assertTrue(result.isFinishing());
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        assertEquals("TestResultAty", main.getStringExtra("action"));
        assertEquals(1, main.getIntExtra("index", 0));

        // The map's coin count runs from the coins before this exam (5 + 4) to those after it.
        final List<String> shown = watchCoins(main);
        waitFor(() -> !MyStatic.isTestResult);
        idleFor(2100);
        assertEquals("13", shown.get(0));
        assertEquals("9", shown.get(1));
        assertEquals("13", shown.get(shown.size() - 1));
        assertFalse(MyStatic.isTestResult);
    }
}
