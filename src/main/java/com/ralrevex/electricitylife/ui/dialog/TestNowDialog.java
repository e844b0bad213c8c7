/*
 * Prompt shown before an exam, with labels and info text set in initView over the dialog_test_now
 * layout. Next dismisses and calls the inherited callBack, while cancel only dismisses and reports
 * nothing back.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseDialog;

/*
 * 立即考试
 * */
public abstract class TestNowDialog extends BaseDialog {

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    public TestNowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_test_now;
    }

    @Override
    public void initView() {
        mTvInfo.setText("学习视频有利于您掌握电商知识，提高考试成绩，获得高级毕业勋章，请考虑！");
        mTvNext.setText("直接考试");
        mTvCancel.setText("进入学习");
    }

    @OnClick({R.id.tv_next, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The dialog is closed before callBack, so anything the hook opens appears with
                // this prompt already gone.
                dismiss();
                callBack();
                break;
            case R.id.tv_cancel:
                // No hook is called here, so the caller sees no difference between cancel and the
                // dialog simply closing.
                dismiss();
                break;
        }
    }
}
