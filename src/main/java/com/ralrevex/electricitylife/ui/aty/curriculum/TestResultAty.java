/*
 * Shows the outcome of one answered question of the after-class test and drives the test's flow
 * from there. getAnswer reads the chosen option and verdict from the intent extras, locks the
 * options, fills the question through TestUtils and shows right or wrong feedback. The next button
 * either reopens TestAty for another question or, once progress reaches 4, grades MyStatic.score
 * and opens a fail, pass or full-marks dialog. Progress, score, course and lesson IDs are shared
 * through MyStatic fields, and network replies come back through onComplete, told apart by request
 * URL.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.config.ServiceConfig;
import com.ralrevex.electricitylife.java.utils.TestUtils;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.dialog.NomalDialog;
import com.ralrevex.electricitylife.ui.dialog.TestFaileDialog;
import com.ralrevex.electricitylife.ui.dialog.TestPassFullDialog;
import com.ralrevex.electricitylife.ui.dialog.TestPassNotFullDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：测试结果
 */
@Layout(R.layout.aty_test_result)
public class TestResultAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.rb_1)
    RadioButton mRb1;
    @BindView(R.id.rb_2)
    RadioButton mRb2;
    @BindView(R.id.rb_3)
    RadioButton mRb3;
    @BindView(R.id.rb_4)
    RadioButton mRb4;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.rl_test)
    RelativeLayout mRlTest;
    @BindView(R.id.iv_sure)
    ImageView mIvSure;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("课后测试");
        // The title bar's back arrow asks for confirmation instead of leaving directly; only the
        // dialog's callBack finishes the activity.
        ImageView ivBack = mMyTitle.getIvleft();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NomalDialog(contextAty, "确认要退出考试么") {
                    @Override
                    public void callBack() {
                        finish();
                    }
                };
            }
        });
    }

    @Override
    public void initDatas() {
        getAnswer();
    }

    @Override
    protected void requestData() {

    }


    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // The exam-list reply restarts the test through getTestJson. The exam-submit reply ends
        // the test and leaves this screen.
        switch (url) {
            case "https://www.service.example/index.php/api/exam/examlist"://考试列表
                getTestJson(jsonStr);
                break;
            case "https://www.service.example/index.php/api/exam/exampost"://提交考试
                // class_last "1" marks the last lesson, which leads to the medal screen. Any other
                // value returns to MainAty with action "TestResultAty" and index 1, and sets
                // MyStatic.isTestResult.
                if ("1".equals(MyStatic.class_last)) {//最后一节课
                    atyAction(GetMedalAty.class);
                    finish();
                } else {//不是最后一节课
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "TestResultAty");
                    bundle.putInt("index", 1);
                    atyAction(MainAty.class,bundle);
                    MyStatic.isTestResult=true;
                    finish();
                }
                break;
        }
    }

    @Override
    public void onError(String url, Map<String, String> error) {
        // A failed request here, or an exception below, closes this screen while leaving MyStatic
        // progress and score as they were.
        super.onError(url, error);
        finish();
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        finish();
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {//下一题
        getNext();
    }

    private void getAnswer() {
        // The options are disabled first so the answer shown on the result screen cannot be
        // changed.
        mRb1.setEnabled(false);
        mRb2.setEnabled(false);
        mRb3.setEnabled(false);
        mRb4.setEnabled(false);

        // The extras must carry "tag", the chosen option letter, and "action", the verdict. A tag
        // other than A to D leaves every option unchecked.
        Bundle bundle = getIntent().getExtras();
        action = bundle.getString("action");
        String tag = bundle.getString("tag");//确定是哪个按钮
        switch (tag) {
            case "A":
                mRb1.setChecked(true);
                break;
            case "B":
                mRb2.setChecked(true);
                break;
            case "C":
                mRb3.setChecked(true);
                break;
            case "D":
                mRb4.setChecked(true);
                break;
        }

        // The order matters. BeginTest receives the number, then the topic, then options A to D,
        // so each piece of question data lands in the matching view.
        List<TextView> viewList = new ArrayList<>();
        viewList.add(mTvNum);
        viewList.add(mTvTopic);
        viewList.add(mRb1);
        viewList.add(mRb2);
        viewList.add(mRb3);
        viewList.add(mRb4);
        TestUtils.BeginTest(viewList);//加载数据

        // An empty or unrecognised action leaves the result area as the layout defines it.
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "test_right"://正确
                    mTvResult.setText("恭喜您,答案正确!");
                    mTvResult.setTextColor(getResources().getColor(R.color.colorMain));
                    mRlTest.setBackgroundResource(R.mipmap.test_bg_main);
                    mLlResult.setVisibility(View.GONE);
                    break;
                case "test_error"://错误
                    mTvResult.setText("您的答案错误!");
                    // For a wrong answer, the correct answer text shown is read from
                    // MyStatic.answerContent.
                    mTvAnswer.setText(MyStatic.answerContent);
                    mLlResult.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void getNext() {//下一题
        // testProgress below 4 means more questions remain. For example, at 3 TestAty reopens, and
        // at 4 grading runs instead.
        if (MyStatic.testProgress < 4) {//测试没有结束，进行下一题
            atyAction(TestAty.class);
            finish();
        } else {//测试结束
            // The thresholds are: a score below 4 fails, exactly 4 passes without full marks, and
            // 5 or more is full marks. For example, a score of 4 opens the pass-not-full dialog.
            if (MyStatic.score < 4) {//成绩不合格
                getPassNotOK();
            } else if (MyStatic.score < 5) {//成绩合格，未满分
                getPassNotFull();
            } else {//满分
                getPassFull();
            }
        }
        // This runs in both branches, after the next screen or dialog has been started. After
        // grading, testProgress therefore ends one past 4.
        ++MyStatic.testProgress;
    }


    private void getPassNotOK() {
        // Retry resets all shared test values locally and reopens TestAty without any request. The
        // other button goes back to the lesson video and passes course_id as "param".
        TestFaileDialog tfd = new TestFaileDialog(contextAty) {
            @Override
            public void callBack() {//再试一次
                MyStatic.testProgress = 0;
                MyStatic.score = 0;
                MyStatic.answer = "A";
                MyStatic.answerContent = "";
                atyAction(TestAty.class);
                finish();
            }

            @Override
            public void callBack2() {//返回学习
                String param = MyStatic.course_id;
                Bundle bundle = new Bundle();
                bundle.putString("param", param);
                atyAction(VideoInfoAty.class, bundle);
                finish();
            }
        };
        tfd.show();
    }

    private void getPassNotFull() {
        // The last argument tells the dialog whether this is the last lesson. Submit sends lesson
        // cl_id and the score as a string, and the reply is handled in onComplete. Retest requests
        // the exam list for course_id, and that reply goes on to getTestJson.
        TestPassNotFullDialog pd = new TestPassNotFullDialog(contextAty, MyStatic.score,"1".equals(MyStatic.class_last)) {
            @Override
            public void callBack() {//提交结果
                http.getHttp("https://www.service.example/index.php/api/exam/exampost", ServiceConfig.EXAMPOST_CODE, MyStatic.cl_id,MyStatic.score+"");
            }

            @Override
            public void callBack2() {//再测试一次
                http.getHttp("https://www.service.example/index.php/api/exam/examlist", ServiceConfig.VIDEO_INFO_CODE, MyStatic.course_id);//考试列表
            }
        };
        pd.show();
    }

    private void getPassFull() {
        // Full marks offer submission, which follows the same exam-submit path in onComplete as a
        // plain pass.
        TestPassFullDialog pd = new TestPassFullDialog(contextAty,"1".equals(MyStatic.class_last)) {
            @Override
            public void callBack() {//提交结果
                http.getHttp("https://www.service.example/index.php/api/exam/exampost", ServiceConfig.EXAMPOST_CODE, MyStatic.cl_id,MyStatic.score+"");
            }

            @Override
            public void callBack2() {

            }
        };
        pd.show();
    }

    private void getTestJson(String jsonStr) {
        // Keeps the raw exam-list JSON in MyStatic.scoreTest and zeroes progress and score so the
        // next attempt is counted and graded from scratch.
        MyStatic.scoreTest = jsonStr;

        MyStatic.testProgress = 0;
        MyStatic.score = 0;
        atyAction(TestAty.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回键
                // Only the key-down event opens the exit confirmation and is consumed. A back
                // key-up falls through to the default case and the superclass's handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    new NomalDialog(contextAty, "确认要退出考试么") {
                        @Override
                        public void callBack() {
                            finish();

                        }
                    };
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
