/*
 * Covers the learning map, the full course list and the course introduction. The map test logs in,
 * reads the map cells, the ranking and the coin count from LearningProgressFgt, and checks which
 * screen each tappable part starts. It then records an exam score directly on the server and pulls
 * to refresh, so the same views must show the new state.
 */
package com.ralrevex.electricitylife.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.AllCurriculumAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.CurriculumInfoAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoInfoAty;
import com.ralrevex.electricitylife.ui.aty.my.MyCoinActivity;
import com.ralrevex.electricitylife.ui.fgt.LearningProgressFgt;


import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CourseMapTest extends CourseSteps {

    /** The map in rows of four with the passed lessons marked, the ranking, my coins and where each part leads. */
    @Test
    public void learningMapShowsProgressRankingAndCoins() throws Exception {
        // The returned map carries the session token, which is reused at the end to post an exam
        // result as this member.
        Map<String, String> me = loginAs("13800000002");
        MainAty main = open(MainAty.class, new Intent());
        tap(((ViewGroup) main.findViewById(R.id.tab_title)).getChildAt(1));
        final View page = fgt(main, LearningProgressFgt.class);
        final RecyclerView map = page.findViewById(R.id.rv_top);
        final RecyclerView ranking = page.findViewById(R.id.rv_down);
        // Both lists fill asynchronously. The map has 12 cells in rows of four and the ranking has
        // two members.
        waitFor(() -> map.getChildCount() == 12 && ranking.getChildCount() == 2);
        // texts flattens every cell's visible text in order, so the numbers are interleaved with
        // the lesson names, and the last cell reads "毕业".
        assertEquals(Arrays.asList("1", "电工基础", "1", "电路的基本概念", "2", "欧姆定律与电阻", "2", "安全用电",
                "1", "电力行业就业指南", "3", "职业发展", "2", "接地与漏电保护", "1", "触电的预防与急救", "毕业"), texts(map));
        // A selected name marks a passed lesson. Cell 1 is passed, while cell 7 (lesson 3) is not
        // yet passed.
        assertTrue(map.getChildAt(1).findViewById(R.id.tv_name_child).isSelected());
        assertFalse(map.getChildAt(7).findViewById(R.id.tv_name_child).isSelected());
        // Cell 9 has no tappable area shown.
        assertEquals(View.INVISIBLE, map.getChildAt(9).findViewById(R.id.prl).getVisibility());
        assertEquals(Arrays.asList("张三", "2019-06-18 16:20", "24", "李四", "2019-06-10 11:00", "9"), texts(ranking));
        assertEquals(View.VISIBLE, ranking.getChildAt(0).findViewById(R.id.tv_ranking_3).getVisibility());
        assertEquals("9", text(page, R.id.tv_num));

        // Cell 7's area opens that lesson's video screen, with the lesson id "3" as the param
        // extra.
        tap(map.getChildAt(7).findViewById(R.id.prl));
        assertEquals("3", started(VideoInfoAty.class).getIntent().getStringExtra("param"));
        tap(map.getChildAt(0).findViewById(R.id.prl));
        started(AllCurriculumAty.class);
        // Row 0 holds ids that must lead to CurriculumInfoAty, and row 1 holds ids that must lead
        // to MyCoinActivity. Each tap is checked against the next started intent.
        int[][] taps = {{R.id.iv_msg, R.id.tv_right}, {R.id.tv_num, R.id.tv_hint}};
        for (int id : taps[0]) {
            tap(page.findViewById(id));
            assertEquals(CurriculumInfoAty.class.getName(), nextStarted().getComponent().getClassName());
        }
        for (int id : taps[1]) {
            tap(page.findViewById(id));
            assertEquals(MyCoinActivity.class.getName(), nextStarted().getComponent().getClassName());
        }

        // Records a score of 5 for lesson 3 on the server. After the refresh, the coin count goes
        // from 9 to 9 + 5 = 14, and cell 7 turns selected.
        post("exam/exampost", "token=" + me.get("token") + "&cl_id=3&score=5");
        pull(page.findViewById(R.id.rfl), true);
        waitFor(() -> text(page, R.id.tv_num).equals("14") && map.getChildAt(7).findViewById(R.id.tv_name_child).isSelected());
    }

    /** The progress of all lessons and the chapters with their lessons, each opening its video. */
    @Test
    public void allCoursesShowProgressAndOpenALesson() throws Exception {
        loginAs("13800000002");
        final Activity all = open(AllCurriculumAty.class, new Intent());
        // The progress value arrives with the server reply, so the test waits on it rather than
        // asserting at once.
        waitFor(() -> text(all, R.id.tv_progress).equals("40"));
        ExpandableListView chapters = all.findViewById(R.id.elv);
        assertEquals(Arrays.asList("第一章: 电工基础", "第二章: 安全用电", "第三章: 职业发展"), texts(chapters));
        // Expanding group 1 inserts its two lessons right after it. Each lesson row adds its name
        // and status to texts.
        chapters.expandGroup(1);
        // Runs the main looper so the expanded rows are laid out before they are read.
        idleFor(100);
        assertEquals(Arrays.asList("第一章: 电工基础", "第二章: 安全用电", "第一节: 触电的预防与急救", "未学习",
                "第二节: 接地与漏电保护", "未学习", "第三章: 职业发展"), texts(chapters));
        // Flat position 3 is the second lesson of chapter two. Its click opens the video screen
        // with lesson id "4".
        chapters.performItemClick(chapters.getChildAt(3), 3, 1);
        assertEquals("4", started(VideoInfoAty.class).getIntent().getStringExtra("param"));
        tap(all.findViewById(R.id.tv_right));
        started(CurriculumInfoAty.class);
    }

    /** The course introduction as rich text; back closes it. */
    @Test
    public void courseIntroductionIsShown() throws Exception {
        // Opened without logging in, so the introduction does not depend on a session.
        final Activity info = open(CurriculumInfoAty.class, new Intent());
        waitFor(() -> text(info, R.id.tv).startsWith("本课程共三章五节，涵盖电工基础、安全用电和职业发展。"));
        assertTrue(text(info, R.id.tv).contains("全部学完可获得勋章和电子证书。"));
        tap(info.findViewById(R.id.iv_back));
        assertTrue(info.isFinishing());
    }
}
