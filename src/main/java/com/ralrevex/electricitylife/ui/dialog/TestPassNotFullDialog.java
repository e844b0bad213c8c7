/*
 * Pass dialog over dialog_test_pass that always shows type as the score and coin count with the
 * same info text, and uses the finish flag to choose the buttons. With finish set, only a done
 * button shows. Otherwise next submits the result and cancel retries. Both buttons dismiss before
 * calling the inherited callBack or callBack2.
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
 * 测试结果提示
 * 
 */
public abstract class TestPassNotFullDialog extends BaseDialog {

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
	private int type;
	/**
	 * When true, next is the only visible button, so only callBack can be triggered.
	 */
	private boolean finish;

	public TestPassNotFullDialog(@NonNull Context context, int type, boolean finish)
	{
		super(context);
		this.type = type;
		this.finish = finish;
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.dialog_test_pass;
	}

	@Override
	public void initView()
	{
		// type is shown in both the score and coin fields regardless of finish; for example, 4
		// gives "成绩 4" and coin "4".
		mTvScore.setText("成绩 " + type);
		mTvCoin.setText(type + "");
		mTvInfo.setText("恭喜您,通过考试\n您离满分只差一点点!");
		if (finish)
		{
			mTvNext.setText("完成");
			mTvCancel.setVisibility(View.GONE);
		}
		else
		{
			mTvNext.setText("提交成绩");
			// Cancel's visibility is left unchanged here, so it keeps whatever the layout sets.
			mTvCancel.setText("重新考试");
		}
	}

	@OnClick(
	{
		R.id.tv_next, R.id.tv_cancel
	})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_next:
				// Each branch dismisses before its hook, so callers act with the dialog already
				// closed.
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
