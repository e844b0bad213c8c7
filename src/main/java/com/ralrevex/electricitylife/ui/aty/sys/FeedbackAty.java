/*
 * One text-entry screen serves three modes, chosen by the intent action: feedback, personal
 * introduction and company introduction. initDatas stores the action and sets the title, hint and
 * button text. The complete button branches on the same field to submit feedback, save the
 * introduction to the server, or hand the text straight back to the caller. Server replies come
 * back through onComplete, which matches them by URL and finishes the screen; the profile save
 * also returns the text as the "param" extra.
 */
package com.ralrevex.electricitylife.ui.aty.sys;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

import java.util.HashMap;

@Layout(R.layout.aty_feedback)
public class FeedbackAty extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        action = getIntent().getAction();
        // With no action, nothing is configured, and the complete button does nothing either,
        // because onViewClicked makes the same check.
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "feed_back":
                mMyTitle.setTitle(R.string.feedback);
                mEt.setHint("请写下您的宝贵意见");
                mTvComplete.setText(R.string.submit);
                break;
            case "user_profile":
                mMyTitle.setTitle("介绍");
                mEt.setHint("请填写介绍");
                mTvComplete.setText(R.string.save);
                // Prefills the box with the introduction passed in by the caller; a missing or
                // empty extra leaves the hint showing.
                oneself = getIntent().getStringExtra("oneself");
                if (!TextUtils.isEmpty(oneself)) mEt.setText(oneself);
                break;
            case "company_profile":
                mMyTitle.setTitle("企业介绍");
                mEt.setHint("请描述您的企业,和您公司主营的产品,方便求职人员更好的了解公司的情况");
                mTvComplete.setText(R.string.save);
                break;
        }
    }

    @Override
    protected void requestData() {
    }

    /**
     * Filled only in user_profile mode and read only to prefill the input.
     */
    private String oneself = "";

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "feed_back":
                // Feedback is sent through getHttp with a request code and the raw text; the reply
                // is matched by URL in onComplete.
                http.getHttp("https://www.app-server.example/index.php/api/Feedback/submit", FEED_BACK_CODE, MyTextUtils.getStr(mEt));
                break;
            case "user_profile":
                HashMap<String, String> map = new HashMap<>();
                map.put("token", MyStatic.token);
                map.put("oneself", MyTextUtils.getStr(mEt));
                // The introduction is posted with the current token; the text goes back to the
                // caller only after the server replies.
                http.initHttp("https://www.app-server.example/index.php/api/Member/modBaseData", map);
                break;
            case "company_profile":
                // No request here: the text goes back to the screen that opened this one.
                Intent intent = new Intent();
                intent.putExtra("param", MyTextUtils.getStr(mEt));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // Replies are matched by URL, so these strings must equal the ones used in onViewClicked
        // exactly; any other URL gets only the base handling.
        switch (url) {
            case "https://www.app-server.example/index.php/api/Member/modBaseData":
                Intent intent = new Intent();
                // Rereads the input when the reply arrives, so the caller receives whatever the
                // box holds at that moment.
                intent.putExtra("param", MyTextUtils.getStr(mEt));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "https://www.app-server.example/index.php/api/Feedback/submit":
                showToast("提交成功");
                finish();
                break;
        }
    }
}
