/*
 * Lets the user view and save the Alipay account and real name used for withdrawals. initDatas
 * calls getAlipay to prefill both fields with any values already on file. requestData wires the
 * back button and the submit text. Submit checks that both fields are non-blank, shows a wait
 * dialog, and posts them with the stored token to bindAlipay. Both requests parse the JSON reply
 * into a string map and branch on its "code" value.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.kongzue.dialog.v2.WaitDialog;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;

import java.util.Map;

/**
 * My模块   绑定支付宝
 */
@Layout(R.layout.aty_binding_alipay)
public class BindingAlipayAty extends BaseActivity {


    private TextView tv_title, tv_level;
    private ImageView iv_back;
    private EditText edit_alipay_number, edit_alipay_real_name;


    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);
        tv_level = findViewById(R.id.tv_level);
        edit_alipay_number = findViewById(R.id.edit_alipay_number);
        edit_alipay_real_name = findViewById(R.id.edit_alipay_real_name);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_title.setText("绑定支付宝");
    }

    @Override
    public void initDatas() {
        alipay();
    }


    @Override
    protected void requestData() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is checked before the number, so when both are empty only the name
                // toast appears. Text is trimmed, so spaces alone count as empty.
                if (isNull(edit_alipay_real_name.getText().toString().trim())) {
                    showToast("名字不能为空");
                    return;
                }
                if (isNull(edit_alipay_number.getText().toString().trim())) {
                    showToast("手机号不能为空");
                    return;
                }
                // The dialog opened here is dismissed at the start of the response handler, on
                // success and on failure alike.
                WaitDialog.show(contextAty, "数据加载中");
                bindAlipay();
            }
        });
    }


    private void bindAlipay() {
        HttpRequest.POST(this, "https://www.mall-service.example/index.php/api/Member/bindAlipay",
                new Parameter()
                        .add("alipay_number", edit_alipay_number.getText().toString().trim())
                        .add("alipay_real_name", edit_alipay_real_name.getText().toString().trim())
                        .add("token", MyStatic.token)
                , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        WaitDialog.dismiss();
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                // Code "-1" opens the login screen and code "1" closes this
                                // screen. The server's message is then shown for every parsed
                                // reply, including codes other than these two.
                                if (map.get("code").equals("-1")) {
                                    atyAction(LoginAty.class);
                                }
                                if (map.get("code").equals("1")) {
                                    finish();
                                }
                                showToast(map.get("message"));
                            }
                        } else {
                            // A transport error only shows a toast; the entered values stay in the
                            // fields so the user can retry.
                            showToast("网络连接失败");
                        }
                    }
                });
    }


    private void alipay() {
        HttpRequest.POST(this, "https://www.mall-service.example/index.php/api/Member/getAlipay",
                new Parameter()
                        .add("token", MyStatic.token)
                , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // The prefill shows no wait dialog. A failure shows a network toast and
                        // leaves the fields as typed.
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                if (map.get("code").equals("1")) {
                                    // data is a nested object parsed into a second map. Each field
                                    // is filled only when its key is present, so an account with
                                    // nothing on file leaves the fields empty for input.
                                    Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                    if (data != null) {
                                        if (data.get("alipay_real_name") != null) {
                                            edit_alipay_real_name.setText(data.get("alipay_real_name"));
                                        }
                                        if (data.get("alipay_number") != null) {
                                            edit_alipay_number.setText(data.get("alipay_number"));
                                        }
                                    }
                                }
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }
                });
    }
}
