/*
 * Exercises a lesson from its video page through the five-question exam to the result dialog and
 * what follows it, against the test server's lesson data. Each test logs in as a member whose
 * lesson state decides what the exam button does: already passed, open, or not yet allowed.
 * Answers are given as radio ids. The tests compare the score, the pass or fail wording, the coins
 * and the next screen for each answer sequence, and they check a submit or a retake by the
 * activity it starts, or by the absence of one.
 */
package com.ralrevex.electricitylife.course;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.GetMedalAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.TestAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoInfoAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseExamTest extends CourseSteps {

    /** The lesson plays on three quality lines, fills the screen in landscape, and its end opens the exam. */
    @Test
    public void lessonVideoPlaysFullScreenAndItsEndOpensTheExam() throws Exception {
        loginAs("13800000002");
        // Lesson 3 gets a 3000 ms video, which shows as 00:03 and ends within the 3500 ms idled at
        // the end of the test.
        declareVideo("3", 3000);
        ActivityController<VideoInfoAty> controller =
                Robolectric.buildActivity(VideoInfoAty.class, new Intent().putExtra("param", "3")).setup();
        final VideoInfoAty video = controller.get();
        // The page is ready once the exam questions are cached and the subtitle has text.
        waitFor(() -> !MyStatic.scoreTest.isEmpty() && text(video, R.id.tv_title_child).length() > 0);
        quiet();
        List<String> shown = texts(video.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "第二章: 安全用电", "第一节: 触电的预防与急救", "讲师: 刘慧敏", "暂停")));
        // Drawn frames move Robolectric's clock on, so the position may already be past zero.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("00:0[0-2]/00:03")));
        assertEquals("了解触电的类型和危害，学会脱离电源与心肺复苏的正确方法。", text(video, R.id.tv_info).trim());

        // The quality button shows the current line; of the three lines offered, picking position
        // 2 relabels the button to the third.
        tap(withText(video.findViewById(R.id.video), "超清"));
        ListView lines = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, lines.getCount());
        assertEquals("高清", lines.getItemAtPosition(1));
        lines.performItemClick(null, 2, 2);
        idleFor(500);
        assertEquals(View.VISIBLE, withText(video.findViewById(R.id.video), "标清").getVisibility());

        // In landscape the title bar, the full-screen button and the bottom part are hidden, and
        // back rotates the screen to portrait instead of leaving.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        for (int id : new int[]{R.id.my_title, R.id.ll_full, R.id.ll_bottom}) {
            assertEquals(View.GONE, video.findViewById(id).getVisibility());
        }
        assertTrue(video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(video.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_bottom).getVisibility());

        // Idling past the 3 s end of the video opens the exam at question one without a tap on the
        // exam button.
        idleFor(3500);
        assertEquals("第一题", text(started(TestAty.class), R.id.tv_num));
    }

    /** Lesson 3 with one wrong answer passes with 4, and the map counts the coins up. */
    @Test
    public void examOfFiveQuestionsIsJudgedSubmittedAndCoinsCountUp() throws Exception {
        loginAs("13800000002");
        Activity video = openLesson("3");
        tap(video.findViewById(R.id.tv_test));
        // Before the exam, a dialog suggests watching the video; its next button starts the exam.
        assertEquals("学习视频有利于您掌握电商知识，提高考试成绩，获得高级毕业勋章，请考虑！", dialogText(R.id.tv_info));
        tapInDialog(R.id.tv_next);
        Activity test = started(TestAty.class);
        assertEquals("第一题", text(test, R.id.tv_num));
        assertEquals("发现有人触电，首先应该怎么做？", text(test, R.id.tv_topic));

        // Confirming with no choice made only shows a toast and opens nothing.
        tap(test.findViewById(R.id.iv_sure));
        assertEquals("请选择答案", toast());
        assertNull(nextStarted());

        // A wrong answer checks and locks the chosen radio and shows the correct answer; a right
        // answer keeps that part hidden.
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
        // Questions three to five are answered in a row; question five has its third option
        // hidden.
        result = answerAll(test, R.id.rb_3, R.id.rb_3, R.id.rb_1);
        assertEquals("第五题", text(result, R.id.tv_num));
        assertEquals(View.GONE, result.findViewById(R.id.rb_3).getVisibility());

        tap(result.findViewById(R.id.tv_next));
        // One wrong answer out of five gives a score of 4, which passes and earns 4 coins, with
        // retake and submit as the two choices.
        assertEquals("成绩 4", dialogText(R.id.tv_score));
        assertEquals("4", dialogText(R.id.tv_coin));
        assertEquals("恭喜您,通过考试\n您离满分只差一点点!", dialogText(R.id.tv_info));
        assertEquals("重新考试", dialogText(R.id.tv_cancel));
        assertEquals("提交成绩", dialogText(R.id.tv_next));
        tapInDialog(R.id.tv_next);
        // Submitting finishes the result screen and returns to MainAty with the exam result action
        // and tab index 1.
        Intent main = awaitStarted();
        assertTrue(result.isFinishing());
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        assertEquals("TestResultAty", main.getStringExtra("action"));
        assertEquals(1, main.getIntExtra("index", 0));

        // The map's coin count runs from the coins before this exam (5 + 4) to those after it.
        final List<String> shown = watchCoins(main);
        waitFor(() -> !MyStatic.isTestResult);
        idleFor(2100);
        // The count first shows 13, drops to 9 (the total before the exam) and climbs back to 13,
        // which is 9 plus the 4 coins just earned; the result flag must be cleared by then.
        assertEquals("13", shown.get(0));
        assertEquals("9", shown.get(1));
        assertEquals("13", shown.get(shown.size() - 1));
        assertFalse(MyStatic.isTestResult);
    }

    /** Below four right the exam fails: a retake starts over, relearning reopens the lesson; back asks before quitting. */
    @Test
    public void failedExamRetakesOrRelearnsAndBackAsksFirst() throws Exception {
        loginAs("13800000002");
        tap(openLesson("3").findViewById(R.id.tv_test));
        tapInDialog(R.id.tv_next);
        // Five first options score 2, which is below the pass mark, so the next button retakes the
        // exam from question one with the score reset to 0.
        Activity result = answerAll(started(TestAty.class), R.id.rb_1, R.id.rb_1, R.id.rb_1, R.id.rb_1, R.id.rb_1);
        tap(result.findViewById(R.id.tv_next));
        assertEquals("成绩 2", dialogText(R.id.tv_score));
        assertEquals("对不起\n您不符合通过考试的标准", dialogText(R.id.tv_info));
        tapInDialog(R.id.tv_next);
        Activity test = started(TestAty.class);
        assertEquals("第一题", text(test, R.id.tv_num));
        assertEquals(0, MyStatic.score);
        // Back during the exam asks first, and only the positive button quits.
        test.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确认要退出考试么", dialogText(android.R.id.message));
        assertFalse(test.isFinishing());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(test.isFinishing());

        tap(openLesson("3").findViewById(R.id.tv_test));
        tapInDialog(R.id.tv_next);
        // Five second options score 1; here the cancel button relearns, reopening lesson 3.
        result = answerAll(started(TestAty.class), R.id.rb_2, R.id.rb_2, R.id.rb_2, R.id.rb_2, R.id.rb_2);
        tap(result.findViewById(R.id.tv_next));
        assertEquals("成绩 1", dialogText(R.id.tv_score));
        tapInDialog(R.id.tv_cancel);
        Intent relearn = nextStarted();
        assertEquals(VideoInfoAty.class.getName(), relearn.getComponent().getClassName());
        assertEquals("3", relearn.getStringExtra("param"));
    }

    /** Four right: a retake fetches the questions again; a submit the server refuses closes the result. */
    @Test
    public void passWithFourRetakesAndRefusedSubmitCloses() throws Exception {
        Map<String, String> me = loginAs("13800000002");
        tap(openLesson("3").findViewById(R.id.tv_test));
        tapInDialog(R.id.tv_next);
        // These answers score 4; cancel then retakes the exam, which fetches the questions again
        // and restarts at question one with the score reset.
        Activity result = answerAll(started(TestAty.class), R.id.rb_2, R.id.rb_1, R.id.rb_3, R.id.rb_3, R.id.rb_2);
        tap(result.findViewById(R.id.tv_next));
        tapInDialog(R.id.tv_cancel);
        Activity test = follow(awaitStarted());
        assertEquals("第一题", text(test, R.id.tv_num));
        assertEquals(0, MyStatic.score);

        result = answerAll(test, R.id.rb_2, R.id.rb_1, R.id.rb_3, R.id.rb_3, R.id.rb_2);
        tap(result.findViewById(R.id.tv_next));
        // Posting a full score for lesson 3 directly through the API makes the server refuse the
        // app's own submit, which must then close the result screen without opening another.
        post("exam/exampost", "token=" + me.get("token") + "&cl_id=3&score=5");
        tapInDialog(R.id.tv_next);
        final Activity refused = result;
        waitFor(() -> "本节课的考试已通过".equals(toast()));
        assertTrue(refused.isFinishing());
        assertNull(nextStarted());
    }

    /** The exam button: a passed lesson only tells so; a locked one offers the exam, which cannot start yet. */
    @Test
    public void examButtonFollowsTheLessonState() throws Exception {
        loginAs("13800000002");
        // This member has already passed lesson 1, so the button only shows a toast.
        Activity video = openLesson("1");
        tap(video.findViewById(R.id.tv_test));
        assertEquals("本节课的考试已通过", toast());
        assertNull(nextStarted());

        // Lesson 5 is not open yet: cancel closes the offer dialog, and next is refused with a
        // toast.
        video = openLesson("5");
        tap(video.findViewById(R.id.tv_test));
        tapInDialog(R.id.tv_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(video.findViewById(R.id.tv_test));
        tapInDialog(R.id.tv_next);
        assertEquals("本节课暂不能考试", toast());
        assertNull(nextStarted());
        // nor does the end of its video
        ShadowToast.reset();
        // After 61 s of idling the same refusal appears, and still nothing opens.
        idleFor(61000);
        assertEquals("本节课暂不能考试", toast());
        assertNull(nextStarted());

        // The other member has already passed lesson 5, so the same button only says so.
        loginAs("13800000001");
        tap(openLesson("5").findViewById(R.id.tv_test));
        assertEquals("本节课的考试已通过", toast());
        assertNull(nextStarted());
    }

    /** Full marks in the last lesson end with the medal; the back arrow returns to the map. */
    @Test
    public void lastLessonWithFullMarksGivesTheMedal() throws Exception {
        Map<String, String> me = loginAs("13800000002");
        // Passing lessons 3 and 4 through the API opens lesson 5.
        post("exam/exampost", "token=" + me.get("token") + "&cl_id=3&score=5");
        post("exam/exampost", "token=" + me.get("token") + "&cl_id=4&score=5");
        tap(openLesson("5").findViewById(R.id.tv_test));
        tapInDialog(R.id.tv_next);
        // These answers are all right: a score of 5, a plain pass message, and a finish button
        // that leads to the medal screen.
        Activity result = answerAll(started(TestAty.class), R.id.rb_2, R.id.rb_1, R.id.rb_2, R.id.rb_2, R.id.rb_1);
        tap(result.findViewById(R.id.tv_next));
        assertEquals("成绩 5", dialogText(R.id.tv_score));
        assertEquals("恭喜您,通过考试!", dialogText(R.id.tv_info));
        assertEquals("完成", dialogText(R.id.tv_next));
        tapInDialog(R.id.tv_next);
        Intent next = awaitStarted();
        assertEquals(GetMedalAty.class.getName(), next.getComponent().getClassName());

        final Activity medal = follow(next);
        // The medal screen loads its data, so the test waits for the medal type before reading the
        // total score and coins.
        waitFor(() -> text(medal, R.id.tv_medal_type).equals("精英勋章"));
        assertEquals("总成绩 24", text(medal, R.id.tv_score));
        assertEquals("当前奖学金 24", text(medal, R.id.tv_coin));
        // The title bar's back arrow returns to MainAty on tab index 1.
        tap(((MyTitleBarView) medal.findViewById(R.id.my_title)).getIvleft());
        Intent main = nextStarted();
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("index", 0));
    }
}
