/*
 * Shows a choice between two job positions for the posting whose id arrives in the launching
 * intent, and submits an application for the chosen one. initViews labels the radio buttons and
 * the two actions, and initDatas reads the id. A tap on next maps the checked button to a position
 * code of 1 or 2 and hands it to delivery. delivery posts the token, id and code, then opens
 * DialogBoxAty or toasts the server message, and closes the screen; a network error only toasts.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.kongzue.dialog.v2.WaitDialog;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseAty;
import com.ralrevex.electricitylife.config.MyStatic;

import java.util.Map;

@Layout(R.layout.aty_apply_choose_dialog)
public class ApplyChooseDialogAty extends BaseAty {

    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.rb_jackaroo)
    RadioButton mRbJackaroo;
    @BindView(R.id.rb_pm)
    RadioButton mRbPm;

    private Intent intent;
    private String id = "";

    @Override
    public void initViews() {
        mRbJackaroo.setText("实习生");
        mRbPm.setText("运营和业务经理");
        mTvNext.setText("申请匹配");
        mTvCancel.setText("取消");
    }

    @Override
    public void initDatas() {
        // Replaces the empty default; if the intent carries no "id" extra this becomes null.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_next, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                //申请匹配
                switch (mRg.getCheckedRadioButtonId()) {
                    case R.id.rb_jackaroo:
                        // Code 1 is the intern option, code 2 the operations and business manager
                        // option.
                        delivery(1);
                        break;
                    case R.id.rb_pm:
                        delivery(2);
                        break;
                    default:
                        showToast("请选择职位");
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 申请
     */
    protected void delivery(final int zhiwei) {
        WaitDialog.show(this, "数据加载中");
        HttpRequest.POST(this, "https://www.app-backend.example/index.php/api/resume/Delivery",
                new Parameter()
                        .add("token", MyStatic.token)
                        .add("id", id)
                        .add("zhiwei", String.valueOf(zhiwei)),
                new ResponseListener() {
                    @Override
                    public void onResponse(final String response, Exception error) {
                        // Dismissed before any branching, so the wait dialog closes on both
                        // success and network failure.
                        WaitDialog.dismiss();
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // A reply that does not parse to a map leaves message null.
                            String message = map == null ? null : map.get("message");
                            // An exact match on the server's "please complete your resume" text
                            // sends the user to DialogBoxAty instead of showing a toast.
                            if ("请完善您的简历".equals(message)) {
                                Intent intent = new Intent(ApplyChooseDialogAty.this, DialogBoxAty.class);
                                startActivity(intent);
                            } else {
                                showToast(message);
                            }

                            // Closes the chooser after any parsed reply, including a rejection
                            // carried in the message; only a network error keeps it open so the
                            // user can tap again.
                            finish();
                        } else {
                            Toast.makeText(ApplyChooseDialogAty.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
