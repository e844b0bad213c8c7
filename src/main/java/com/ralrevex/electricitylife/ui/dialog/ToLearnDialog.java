/*
 * Shows a single-button dialog telling the user the company wants all courses finished before the
 * interview, and passes the button press on to BaseDialog's callBack.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseDialog;

public abstract class ToLearnDialog extends BaseDialog{

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    public ToLearnDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_to_learn;
    }

    @Override
    public void initView() {
        // The text is fixed and shown every time. There is no field or constructor argument to
        // change it.
        mTvInfo.setText("企业希望您完成全部课程学习，然后再面试。");
        mTvNext.setText("继续学习");
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Closes first, as in TestPassFullDialog, so callBack never runs with this dialog still
        // showing.
        dismiss();
        callBack();
    }
}
