/*
 * Failed-exam dialog that shows MyStatic.score and offers two choices. Each choice dismisses
 * before calling an inherited hook: next calls callBack and cancel calls callBack2.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseDialog;
import com.ralrevex.electricitylife.config.MyStatic;

/*
 * 测试不通过
 * */
public abstract class TestFaileDialog extends BaseDialog {

    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl)
    RelativeLayout mRl;

    public TestFaileDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_test_faile;
    }

    @Override
    public void initView() {
        // The score is read from the shared static when initView runs, so it must be set before
        // the dialog builds its views.
        mTvScore.setText("成绩 " + MyStatic.score);
        mTvInfo.setText("对不起\n您不符合通过考试的标准");
        mTvNext.setText("重新考试");
        mTvCancel.setText("重新学习");
    }

    @OnClick({R.id.tv_next, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Dismissing first means the caller's hook runs with this dialog already closed,
                // and the same order holds for the cancel branch.
                dismiss();
                callBack();
                break;
            case R.id.tv_cancel:
                dismiss();
                callBack2();
                break;
        }
    }
}
