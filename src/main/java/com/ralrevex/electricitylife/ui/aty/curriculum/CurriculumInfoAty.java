/*
 * Shows the course introduction: the description endpoint's response is parsed, and its content is
 * rendered as rich text into the single TextView. The back icon closes the screen.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.DarkStatusBarTheme;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.Course.CourseTextMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.zzhoujay.richtext.RichText;

@DarkStatusBarTheme(true)
@Layout(R.layout.aty_curriculum_info)
public class CurriculumInfoAty extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.tv)
    TextView mTv;

    @Override
    public void initViews() {
        showStatusBar(R.id.iv_back);
    }

    /**
     * Nothing is prepared up front; the text view is filled only in onComplete.
     */
    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.learning-app.example/index.php/api/Course/cdesc");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        CourseTextMoudle moudle= GsonUtil.GsonToBean(jsonStr,CourseTextMoudle.class);
        // RichText renders the content string, which may carry markup, into mTv rather than
        // setting it as plain text.
        RichText.from(moudle.getData().getContent()).into(mTv);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
