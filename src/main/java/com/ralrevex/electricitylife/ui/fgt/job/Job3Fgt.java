/*
 * Collects a salary level from a range seek bar and a yes/no choice from two radio buttons, and
 * hands both to a JobCalback when the confirm view is clicked. The seek bar listener updates money
 * as the left thumb moves, the radio clicks set zhiwei, and the confirm click packs both strings
 * into a Bundle passed to callBack with the code 2. The callback comes from the argument
 * constructor or, when the fragment was built with the no-argument one, from the host activity in
 * initViews.
 */
package com.ralrevex.electricitylife.ui.fgt.job;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.java.listener.JobCalback;
import com.ralrevex.electricitylife.java.utils.MyLog;

@Layout(R.layout.fgt_job3)
public class Job3Fgt extends BaseFragment {
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.sk)
    RangeSeekBar mSk;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private JobCalback calback;

    /**
     * The lint suppression allows a fragment constructor with arguments; the empty constructor
     * below is still there for recreation.
     */
    @SuppressLint("ValidFragment")
    public Job3Fgt(JobCalback calback) {
        this.calback=calback;
    }

    private String[]moneys={"0","2千","4千","6千","8千","1万"};
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.rb_ture)
    RadioButton mRbTure;
    @BindView(R.id.rb_flase)
    RadioButton mRbFlase;
    @BindView(R.id.tv_select_hint)
    TextView mTvSelectHint;
    /**
     * Tens bucket of the left thumb as a string; it stays "0" until the bar reports a change.
     */
    private String money = "0";
    /**
     * Empty until a radio button is clicked, then "1" or "2"; it is sent as is on confirm.
     */
    private String zhiwei = "";

    public Job3Fgt() {
    }

    @Override
    public void initViews() {
        // A fragment the system recreated comes through the no-argument constructor, so it
        // reports to its host activity.
        if (calback == null) {
            calback = (JobCalback) getActivity();
        }
        // Puts the left thumb at 0 and the right thumb at 100.
        mSk.setValue(0f, 100f);
        mSk.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Truncates, then buckets by tens: a left value of 47.9 gives 47, and 47 / 10 = 4,
                // so money becomes "4"; a value of 100 reaches case 10.
                int progress = (int) leftValue;
                // Odd tens such as 35 (bucket 3) match no case, so money keeps its previous value.
                switch (progress / 10) {
                    case 0:
                        money = "0";
                        break;
                    case 2:
                        money = "2";
                        break;
                    case 4:
                        money = "4";
                        break;
                    case 6:
                        money = "6";
                        break;
                    case 8:
                        money = "8";
                        break;
                    case 10:
                        money = "10";
                        break;
                }
                MyLog.e("money" + money);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void immersionInit() {

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_clear, R.id.tv_sure, R.id.rb_flase, R.id.rb_ture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Only the bar is moved back; zhiwei keeps its last value.
                mSk.setValue(0, 100);
                break;
            case R.id.rb_ture:
                zhiwei = "1";
                break;
            case R.id.rb_flase:
                zhiwei = "2";
                break;
            case R.id.tv_sure:
                // Sends the current strings, which are still "0" and "" if the user never touched
                // the bar or the radio buttons.
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                bundle.putString("zhiwei", zhiwei);
                calback.callBack(2, bundle);
                break;
        }
    }
}
