/*
 * Second profile page: collects school, education level, whether study is finished, grade and
 * major. It submits them to the same modBaseData endpoint as the first page, then opens
 * User3JobAty. requestData fetches the education and grade option lists, which onComplete appends
 * to two lists. Each picker refuses to open while its list is empty. The two radio buttons set the
 * s_over flag and control whether the grade row is shown.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.array.EducationMoudle;
import com.ralrevex.electricitylife.java.moudle.array.GradeMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.dialog.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息（2）
 */
@Layout(R.layout.aty_school2)
public class User2SchoolAty extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.et_school)
    EditText mEtSchool;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.ll_education)
    LinearLayout mLlEducation;
    @BindView(R.id.rb_ture)
    RadioButton mRbTure;
    @BindView(R.id.rb_flase)
    RadioButton mRbFlase;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout mLlGrade;
    @BindView(R.id.et_specialty)
    EditText mEtSpecialty;


    @BindView(R.id.v_grade)
    View mVGrade;
    /**
     * Filled only from the education and grade responses. addAll appends, so a repeated response
     * would add its items after the first set.
     */
    private List<EducationMoudle.DataBean> educationList = new ArrayList<>();
    private List<GradeMoudle.DataBean> gradeList = new ArrayList<>();

    /**
     * postHttp sends these in the order school, education, s_over, grade, major. s_over starts at
     * "2" to match the button checked in initViews, and grade stays empty unless the grade row is
     * shown and used.
     */
    private String school = "";
    private String education = "";
    private String s_over = "2";
    private String grade = "";
    private String major = "";

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("完善信息");
        mTvComplete.setText(R.string.next);
        mMyTitle.getRlRight().setVisibility(View.VISIBLE);
        // Starts in the "2" state with the grade row hidden, consistent with the initial s_over.
        mRbTure.setChecked(true);
        showGrade(false);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        // Both lists are requested together, and each response is matched by URL in onComplete, so
        // their arrival order does not matter.
        http.getHttp("https://www.app-service.example/index.php/api/resume/education");
        http.getHttp("https://www.app-service.example/index.php/api/resume/grade");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        switch (url) {
            // A successful submit of this page opens User3JobAty.
            case "https://www.app-service.example/index.php/api/Member/modBaseData":
                atyAction(User3JobAty.class);
                break;
            case "https://www.app-service.example/index.php/api/resume/education":
                // The parsed data is appended to the list that the matching picker reads.
                EducationMoudle educationMoudle = GsonUtil.GsonToBean(jsonStr, EducationMoudle.class);
                educationList.addAll(educationMoudle.getData());
                break;
            case "https://www.app-service.example/index.php/api/resume/grade":
                GradeMoudle gradeMoudle = GsonUtil.GsonToBean(jsonStr, GradeMoudle.class);
                gradeList.addAll(gradeMoudle.getData());
                break;
        }
    }

    @OnClick({R.id.ll_education, R.id.ll_grade, R.id.rb_ture, R.id.rb_flase, R.id.tv_complete, R.id.rl_pass})
    public void onViewClicked(View view) {
        closeKeyboard(view);
        switch (view.getId()) {
            case R.id.ll_education:
                //学历
                getEducation();
                break;
            case R.id.ll_grade:
                //年级
                getGrade();
                break;
            // Choosing rb_ture sets s_over to "2" and clears both the stored grade and its label
            // before hiding the row, so an earlier grade choice is not sent.
            case R.id.rb_ture:
                s_over = "2";
                grade = "";
                mTvGrade.setText("");
                showGrade(false);
                break;
            // Choosing rb_flase sets s_over to "1" and reveals the grade row; grade stays empty
            // until one is picked.
            case R.id.rb_flase:
                s_over = "1";
                showGrade(true);
                break;
            case R.id.tv_complete:
                //下一步
                postHttp();
                break;
            case R.id.rl_pass:
                //跳过
                atyAction(MainAty.class);
                finish();
                break;
        }
    }

    /**
     * The text fields are read at submit time, while education and grade hold the picked ids, not
     * the display names.
     */
    private void postHttp() {
        getText();
        String[] params = new String[]{school, education, s_over, grade, major};
        http.getHttp("https://www.app-service.example/index.php/api/Member/modBaseData", EDIT_PERSONAL_DATA_CODE2, params);
    }

    private void getText() {
        school = MyTextUtils.getStr(mEtSchool);
        major = MyTextUtils.getStr(mEtSpecialty);
    }

    /**
     * 学历
     */
    private void getEducation() {
        // The list stays empty until the education response arrives, so an early tap only shows a
        // toast.
        if (educationList != null && educationList.size() > 0) {
            new PickerOptions<EducationMoudle.DataBean>(contextAty, educationList, "学历/学位") {
                @Override
                public void CallBack(EducationMoudle.DataBean item) {
                    education = item.getId();
                    mTvEducation.setText(item.getEname());
                }
            };
        } else {
            showToast("网络加载出错");
        }
    }

    /**
     * 年级
     */
    private void getGrade() {
        if (gradeList != null && gradeList.size() > 0) {
            // Follows the same pattern over gradeList: the picked bean's id is stored and its
            // gname is shown.
            new PickerOptions<GradeMoudle.DataBean>(contextAty, gradeList, "学历/学位") {
                @Override
                public void CallBack(GradeMoudle.DataBean item) {
                    grade = item.getId();
                    mTvGrade.setText(item.getGname());
                }
            };
        } else {
            showToast("网络加载出错");
        }
    }

    /**
     * 显示年级
     */
    private void showGrade(boolean show) {
        // The grade row and its separator view are always shown or hidden together.
        mLlGrade.setVisibility(show ? View.VISIBLE : View.GONE);
        mVGrade.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
