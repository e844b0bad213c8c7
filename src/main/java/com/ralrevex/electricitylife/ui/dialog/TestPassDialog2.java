/*
 * Exam-pass dialog over dialog_test_pass whose constructor value type fills both the score and
 * coin fields. initView chooses between a single-button and a two-button arrangement from type.
 * Next and cancel each dismiss and then call the inherited callBack or callBack2.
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

/*
 * 考试通过2
 * */
public abstract class TestPassDialog2 extends BaseDialog {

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
     * Shown as the score and coin count; the value 5 alone picks the single-button arrangement.
     */
    private int type;

    public TestPassDialog2(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_test_pass;
    }

    @Override
    public void initView() {
        // At 5, cancel is GONE and only callBack can fire; any other value, for example 4, shows
        // "成绩 4", coin "4", and both buttons.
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
            // Visibility is set explicitly here so the cancel button shows in this branch.
            mTvCancel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                dismiss();
                // The hook runs after dismiss, the same order used for the cancel button below.
                callBack();
                break;
            case R.id.tv_cancel:
                dismiss();
                callBack2();
                break;
        }
    }
}
