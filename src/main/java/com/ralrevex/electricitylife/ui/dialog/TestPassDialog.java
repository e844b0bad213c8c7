/*
 * Exam-pass dialog over dialog_test_pass that shows the constructor's type as both score and coin
 * count. initView picks one of two button layouts from type. Each button dismisses before calling
 * the inherited callBack or callBack2.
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

/**
 * 测试通过结果提示
 *
 */
public abstract class TestPassDialog extends BaseDialog {

    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_coin_hint)
    TextView mTvCoinHint;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    /**
     * The displayed value; 5 selects the single-button layout and any other value the two-button
     * one.
     */
    private int type;

    public TestPassDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_test_pass;
    }

    @Override
    public void initView() {
        // With 5 only next is shown and cancel is hidden, so callBack2 cannot be reached. Type 3,
        // for example, shows "成绩 3" with coin "3" and both buttons.
        if (type == 5) {
            mTvScore.setText("成绩 5");
            mTvCoin.setText("5");
            mTvInfo.setText("恭喜您,通过考试!");
            mTvNext.setText("继续学习");
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvScore.setText("成绩 " + type);
            mTvCoin.setText(type + "");
            mTvInfo.setText("恭喜您,通过考试\n您离满分只差一点点!");
            mTvNext.setText("重新考试");
            mTvCancel.setText("放弃考试");
            // Cancel is made visible explicitly in this branch instead of relying on the layout's
            // default.
            mTvCancel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                dismiss();
                // callBack runs after dismiss, so the caller acts with the dialog already closed.
                callBack();
                break;
            case R.id.tv_cancel:
                dismiss();
                callBack2();
                break;
        }
    }
}
