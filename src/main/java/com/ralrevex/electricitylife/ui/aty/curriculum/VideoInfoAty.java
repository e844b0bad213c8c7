/*
 * Shows one course lesson: requestData fetches the course detail for the id passed as the "param"
 * extra, and each onResume fetches the exam list for that id and resets the shared MyStatic test
 * state. onComplete routes each response by URL. getJson fills the titles, teacher block and
 * descriptions and hands the video path to the player, while getTestJson stores the exam list text
 * in MyStatic.scoreTest. The detail flags, together with any exam list error message, decide in
 * getTest and getTestAtVideoEnd whether the test button or the end of playback leads to a toast,
 * the medal screen, a confirm dialog or TestAty. Turning to landscape hides everything but the
 * player.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.content.res.Configuration;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalnenor.player.lib.AcodePlayerView;
import com.jalnenor.player.lib.bean.PlayerBean;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.moudle.Course.CourseInfoMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.dialog.TestNowDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Map;

@Layout(R.layout.aty_video_info)
public class VideoInfoAty extends BaseActivity {

    @BindView(R.id.video)
    AcodePlayerView mVideo;
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_title_group)
    TextView mTvTitleGroup;
    @BindView(R.id.tv_title_child)
    TextView mTvTitleChild;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_test)
    TextView mTvTest;
    @BindView(R.id.ll_full)
    LinearLayout mLlFull;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_head)
    ShapedImageView mIvHead;
    @BindView(R.id.tv_teacher_info)
    TextView mTvTeacherInfo;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.v_line)
    View mVLine;
    /**
     * Error text from the exam list request; it stays empty until onError receives one, and
     * getTest reuses it as toast text.
     */
    private String message = "";
    /**
     * Set once in requestData and sent again with every exam list request made in onResume.
     */
    private String course_id;//课程id
    /**
     * These detail flags are compared only against the strings "0" and "1"; the defaults hold
     * until getJson runs, and learn_state stays null until then, so it never matches "1" before
     * that.
     */
    private String is_course_list = "0";
    private String is_exam = "0";
    private String learn_state;
    private String class_last = "0";

    /**
     * Hides the title bar, divider, info block and bottom bar in landscape and restores them
     * otherwise; the player view itself is never touched here.
     */
    private void showFull(boolean full) {
        if (full) {
            mLlFull.setVisibility(View.GONE);
            mMyTitle.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlFull.setVisibility(View.VISIBLE);
            mMyTitle.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("当前课程");
        mMyTitle.getIvRight().setImageResource(R.mipmap.course_directory);
        mMyTitle.getIvRight().setVisibility(View.VISIBLE);


        mVideo.setShowFUll(true);

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        // This screen must be started with a "param" extra holding the course id; with no extras
        // at all, getExtras() returns null and this line throws.
        course_id = getIntent().getExtras().getString("param");
        // Both requests share VIDEO_INFO_CODE, so onComplete tells them apart by URL rather than
        // by code.
        http.getHttp("https://www.lesson-app.example/index.php/api/Course/CourseDetail", VIDEO_INFO_CODE, course_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideo.onResume();
        // Runs on every return to this screen, for instance when coming back from TestAty, so the
        // exam list is fetched again each time.
        http.getHttp("https://www.lesson-app.example/index.php/api/exam/examlist", VIDEO_INFO_CODE, course_id);
        // Clears the test progress kept in MyStatic; scoreTest is refilled by getTestJson when the
        // exam list response arrives, and TestAty is opened only while it is non-empty.
        MyStatic.scoreTest="";
        MyStatic.testProgress=0;
        MyStatic.score=0;
        MyStatic.answer="A";
        MyStatic.answerContent="";
        MyStatic.course_id="";
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideo.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (mVideo != null) {
            // The player receives the new orientation first, and the surrounding views are then
            // shown or hidden to match it.
            mVideo.onConfigurationChanged(config.orientation);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                showFull(true);

            } else {
                showFull(false);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideo != null) {
            mVideo.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (null == mVideo) {
            return super.onKeyDown(keyCode, event);
        }
        // While the player exists, every key, Back included, goes to it, and its return value
        // decides whether the event counts as handled.
        return mVideo.onKeyDown(keyCode, event);
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // The case labels must match the exact URL strings used in requestData and onResume, so a
        // URL change has to be made in both places.
        switch (url) {
            case "https://www.lesson-app.example/index.php/api/Course/CourseDetail":
                getJson(jsonStr);
                break;
            case "https://www.lesson-app.example/index.php/api/exam/examlist"://获取考试列表
               getTestJson(jsonStr);
                break;
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        switch (url) {
            case "https://www.lesson-app.example/index.php/api/exam/examlist"://获取考试列表
                // Only exam list failures keep a message; course detail errors are left to the
                // base class.
                message = map.get("message");
                break;
        }
    }
    private void getTestJson(String jsonStr) {
        // The raw JSON is kept unparsed; later code only checks whether it is empty before opening
        // TestAty.
        MyStatic.scoreTest = jsonStr;
    }

    private void getJson(String jsonStr) {
        // getData(), getC_id() and getT_id() are dereferenced without checks, so the response must
        // contain all three objects.
        CourseInfoMoudle courseInfoMoudle = GsonUtil.GsonToBean(jsonStr, CourseInfoMoudle.class);
        CourseInfoMoudle.DataBean data = courseInfoMoudle.getData();
        is_exam = data.getIs_exam();
        learn_state = data.getLearn_state();
        is_course_list = data.getIs_course_list();
        class_last = data.getClass_last();
        // For example, zhangjie "Chapter 1" and typename "Basics" give "Chapter 1: Basics";
        // classname is built the same way and also becomes the player title.
        String groupTitle = data.getC_id().getZhangjie() + ": " + data.getC_id().getTypename();
        String classname = data.getKecheng() + ": " + data.getClassname();

        mTvTitleGroup.setText(groupTitle);
        mTvTitleChild.setText(classname);
        mTvTeacherName.setText("讲师: " + data.getT_id().getName());
        RichText.from(data.getClass_desc())
                .into(mTvInfo);
        RichText.from(data.getT_id().getT_desc())
                .into(mTvTeacherInfo);
        GetPicUtils.getCirclePic(this,
                data.getT_id().getT_pic(),
                mIvHead,
                R.mipmap.my_head_pic,
                0);

        String path = data.getPath();

        getVideo(path, classname);
    }

    private void getVideo(String path, String title) {
        PlayerBean bean = new PlayerBean();
        // The bean's own url stays empty; the source the player uses comes from the playerUrls
        // list below.
        bean.setUrl("");
        bean.setCurrentTime("00:00");
        bean.setEndTime("00:00");
        bean.setUploadProgress(0);
        bean.setTitle(title);
        bean.setInfo(title);
        ArrayList<String> urls = new ArrayList<>();
        // The same path goes in three times so that each of the three quality names below has an
        // entry; whichever line is picked, the same file plays.
        urls.add(path);
        urls.add(path);
        urls.add(path);
        bean.setPlayerUrls(urls);

        ArrayList<String> lines = new ArrayList<>();
        lines.add("超清");
        lines.add("高清");
        lines.add("标清");
        bean.setLineNames(lines);
        // setMs receives the current time plus 100 * 1000 ms, that is, 100 seconds ahead of now.
        bean.setMs(System.currentTimeMillis() + 100 * 1000);

        // readyPlayer and the completion listener are set again each time a course detail response
        // arrives.
        mVideo.readyPlayer(bean);

        // When playback ends, getTestAtVideoEnd may open the test directly without the dialog.
        mVideo.setOnCompletionListener(new AcodePlayerView.OnCompletionListener() {
            @Override
            public void onCompletion() {
                getTestAtVideoEnd();
            }
        });
    }

    /**
     * The right title icon opens the course directory, share opens ShareAty, and the test button
     * runs the checks in getTest.
     */
    @OnClick({R.id.iv_right, R.id.tv_share, R.id.tv_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                atyAction(AllCurriculumAty.class);
                break;
            case R.id.tv_share:
                atyAction(ShareAty.class);
                break;
            case R.id.tv_test:
                getTest();
                break;
        }
    }

    private void getTest() {
        // The checks run in order. A finished course shows the exam error or a done message. With
        // learn_state "0", class_last "1" and is_course_list "1", GetMedalAty opens and this
        // screen closes. With is_course_list "0" and is_exam "1", the confirm dialog appears. Any
        // other case shows message, which is empty unless the exam list request failed.
        if ("1".equals(learn_state)) {
            if (TextUtils.isEmpty(message)) {
                showToast("您已经学完所有课程了");
            } else {
                showToast(message);
            }
        } else if ("1".equals(class_last) && "1".equals(is_course_list)) {
            atyAction(GetMedalAty.class);
            finish();
        } else if ("0".equals(is_course_list)) {
            if ("1".equals(is_exam)) {
                showDialogTest();
            } else {
                showToast(message);
            }
        } else {
            showToast(message);
        }
    }


    /**
     * Uses the same condition as the dialog branch of getTest, but skips the dialog.
     */
    private void getTestAtVideoEnd() {
        // Example: learn_state "0", is_course_list "0" and is_exam "1" open TestAty once scoreTest
        // is set; with is_exam "0", nothing happens here, whereas getTest would show a toast.
        if (!"1".equals(learn_state) && "0".equals(is_course_list) && "1".equals(is_exam)) {
            if (!TextUtils.isEmpty(MyStatic.scoreTest)) {
                atyAction(TestAty.class);
            } else {
                showToast("本节课暂不能考试");
            }
        }
    }

    private void showDialogTest() {
        // callBack checks scoreTest again at the moment it runs, because the exam list may arrive
        // after the dialog opens; callBack2 does nothing.
        new TestNowDialog(contextAty) {
            @Override
            public void callBack() {
                if (!TextUtils.isEmpty(MyStatic.scoreTest)) {//获取课间考试题
                    atyAction(TestAty.class);
                } else {
                    showToast("本节课暂不能考试");
                }
            }

            @Override
            public void callBack2() {

            }
        }.show();
    }
}
