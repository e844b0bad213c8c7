/*
 * Shows an exam-passed result dialog with a fixed score and coin count of 5 and a congratulation
 * message. The next button's label depends on the finish flag given at construction. Each button
 * first closes the dialog and then hands control to BaseDialog's callBack or callBack2.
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

public abstract class TestPassFullDialog extends BaseDialog {
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    /**
     * Set once in the constructor and read only by initView. True labels the next button "完成"
     * (done); false labels it "继续学习" (continue learning).
     */
    private boolean finish;
    @BindView(R.id.tv_coin_hint)
    TextView mTvCoinHint;

    public TestPassFullDialog(@NonNull Context context, boolean finish) {
        super(context);
        this.finish=finish;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_test_pass;
    }

    @Override
    public void initView() {
        mTvScore.setText("成绩 "+"5");
        mTvCoin.setText("5");
        mTvInfo.setText("恭喜您,通过考试!");
        mTvNext.setText(finish?"完成":"继续学习");
        // The cancel button is hidden here, so tv_next is the only choice the user sees.
        mTvCancel.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_next, R.id.tv_cancel,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches dismiss before their callback, so any follow-up screen opens after
            // this dialog is gone.
            case R.id.tv_cancel:
                dismiss();
                callBack2();
                break;
            case R.id.tv_next:
                dismiss();
                callBack();
                break;
        }
    }
}
