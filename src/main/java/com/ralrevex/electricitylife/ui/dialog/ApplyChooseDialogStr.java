/*
 * Dialog that asks the user to pick one of two positions in a radio group and then posts a resume
 * delivery for the stored id. initView fills the labels. onViewClicked maps the checked button to
 * a position code, 1 or 2, and calls delivery. delivery shows a wait dialog, sends the token, id
 * and code, and on reply either opens DialogBoxAty or toasts the server message. Cancel dismisses
 * and reports through the inherited callBack2 with an empty string.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseDialogStr;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.config.ServiceConfig;
import com.ralrevex.electricitylife.java.utils.MyTools;
import com.ralrevex.electricitylife.ui.aty.job.DialogBoxAty;

import java.util.Map;

public abstract class ApplyChooseDialogStr extends BaseDialogStr implements ServiceConfig {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.rb_jackaroo)
    RadioButton mRbJackaroo;
    @BindView(R.id.rb_pm)
    RadioButton mRbPm;
    @BindView(R.id.rg)
    RadioGroup mRg;
    /**
     * Sent as the "id" parameter of the delivery request; only the two-argument constructor
     * assigns it.
     */
    private String id;
    private Context context;

    /**
     * With this constructor id and context stay null, and delivery would send that null id.
     */
    public ApplyChooseDialogStr(@NonNull Context context) {
        super(context);
    }

    public ApplyChooseDialogStr(@NonNull Context context, String id) {
        super(context);
        this.context = context;
        this.id = id;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_apply_choose;
    }

    @Override
    public void initView() {
        mRbJackaroo.setText("实习生");
        mRbPm.setText("运营和业务经理");
        mTvNext.setText("申请匹配");
        mTvCancel.setText("取消");
    }

    @OnClick({R.id.tv_next, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the
                // default branch and only shows a toast, so no request is sent; this local also
                // shadows the id field.
                int id = mRg.getCheckedRadioButtonId();
                switch (id) {
                    // The position code sent as "zhiwei" is 1 for rb_jackaroo and 2 for rb_pm.
                    case R.id.rb_jackaroo:
                        delivery(1);
                        break;
                    case R.id.rb_pm:
                        delivery(2);
                        break;
                    default:
                        MyTools.showToast(getContext(), "请选择职位");
                        break;
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                callBack2("");
                break;
        }
    }
    /*
     * 投递简历
     * */
    protected void delivery(int position) {
        // The wait dialog is closed first thing in onResponse, whether the request succeeded or
        // failed.
        WaitDialog.show(getContext(),
            "数据加载中");
        HttpRequest.POST(getContext(), "https://www.jobs-backend.example/index.php/api/resume/Delivery",
            new Parameter()
                .add("token", MyStatic.token)
                .add("id", id)
                .add("zhiwei", String.valueOf(position)),
            new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    WaitDialog.dismiss();
                    if (error == null) {
                        // The reply is read as a flat key/value map, and an exact match of
                        // "message" against the fixed incomplete-resume text opens DialogBoxAty
                        // instead of showing a toast.
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map.get("message").equals("请完善您的简历")) {
                            dismiss();
                            Intent intent=new Intent(getContext(), DialogBoxAty.class);
                            getContext().startActivity(intent);
                        } else {
                            dismiss();
                            MyTools.showToast(getContext(),map.get("message"));
                        }
                    } else {
                        // On a transport error the selection dialog stays open, unlike both
                        // success branches, which dismiss it.
                        Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }
}
