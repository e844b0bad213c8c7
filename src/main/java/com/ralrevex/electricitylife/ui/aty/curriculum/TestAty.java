/*
 * Runs one question of the after-class test. initDatas hands the number, question and four option
 * views to TestUtils.BeginTest, and the four radio buttons carry the tags A to D. Confirming
 * compares the checked button's tag with MyStatic.answer and adds one to MyStatic.score on a
 * match. It then opens TestResultAty with action "test_right" or "test_error" plus the chosen tag,
 * and finishes. Leaving by the title icon or the back key first asks for confirmation in a
 * NomalDialog.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.TestUtils;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.dialog.NomalDialog;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.aty_test)
public class TestAty extends BaseActivity {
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
    @BindView(R.id.iv_sure)
    ImageView mIvSure;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("课后测试");
        final ImageView ivBack = mMyTitle.getIvleft();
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
        // These tags are the answer letters compared with MyStatic.answer on confirm.
        mRb1.setTag("A");
        mRb2.setTag("B");
        mRb3.setTag("C");
        mRb4.setTag("D");
    }

    @Override
    public void initDatas() {
        // The list order is number, question, then options A to D, matching the tags set in
        // initViews.
        List<TextView> viewList = new ArrayList<>();
        viewList.add(mTvNum);
        viewList.add(mTvTopic);
        viewList.add(mRb1);
        viewList.add(mRb2);
        viewList.add(mRb3);
        viewList.add(mRb4);

        TestUtils.BeginTest(viewList);
    }

    /**
     * Nothing is fetched over the network for this screen.
     */
    @Override
    protected void requestData() {

    }

    @OnClick(R.id.iv_sure)
    public void onViewClicked() {
        // With nothing checked, getCheckedRadioButtonId returns -1, and findViewById(-1) returns
        // null, which leads to the toast branch.
        RadioButton rb = findViewById(mRg.getCheckedRadioButtonId());
        if (rb!=null && rb.getTag()!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("tag", (String) rb.getTag());
            // Example: with rb_3 checked the tag is "C". If MyStatic.answer is "C", the score
            // rises by one and the result screen gets test_right; otherwise it gets test_error and
            // the score is unchanged. Both branches finish this screen after starting the result
            // screen.
            if (rb.getTag().equals(MyStatic.answer)) {
                MyStatic.score++;
                bundle.putString("action","test_right");
                atyAction(TestResultAty.class,bundle);
                finish();
            } else {
                bundle.putString("action","test_error");
                atyAction(TestResultAty.class,bundle);
                finish();
            }
        }else{
            showToast("请选择答案");
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so the screen closes only if the
        // dialog's callBack runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            new NomalDialog(contextAty, "确认要退出考试么") {
                @Override
                public void callBack() {
                    finish();
                }
            };
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
