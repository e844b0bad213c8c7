/*
 * Withdrawal screen that shows the withdrawable balance and the bound Alipay account, takes an
 * amount, and submits it. It also links to the binding screen and the withdrawal record list. Each
 * onResume calls balanceWithdrawIndex, which stores alipay_status and shows the balance. When that
 * status is "1", it also shows the real name and calls getAlipay, which fills text_name. The
 * submit request sends the amount with the token and the alipay_status from the latest info reply.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * My模块   提现
 */
@Layout(R.layout.aty_cash_withdrawal)
public class CashWithdrawalAty extends BaseActivity {


    private TextView tv_title, tv_level, tv_right, text_name, text_balance, text_alipa;
    private ImageView iv_back;
    private LinearLayout ll_Alipay;
    private EditText edit_money;
    // "1" when an Alipay account is bound
    private String alipay_status;



    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);
        text_name = findViewById(R.id.text_name);
        text_balance = findViewById(R.id.text_balance);
        text_alipa = findViewById(R.id.text_alipa);
        edit_money = findViewById(R.id.edit_money);
        tv_level = findViewById(R.id.tv_level);
        tv_right = findViewById(R.id.tv_right);
        ll_Alipay = findViewById(R.id.ll_Alipay);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_title.setText("支付宝提现");
        tv_right.setText("提现明细");
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        balanceWithdrawIndex();
    }


    @Override
    protected void requestData() {
        tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked on the client. The amount and binding status go to the
                // server unchanged, and any rejection comes back as the server's message.
                if (isNull(edit_money.getText().toString().trim())) {
                    showToast("提现金额不能为空");
                    return;
                }

                balanceWithdrawToCash();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


              // Tapping the Alipay row always opens the binding screen, whether or not an account
              // is bound. The onResume reload then picks up any change.
              ll_Alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                atyAction(BindingAlipayAty.class);
            }
        });

                      tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atyAction(WithdrawalsRecordAty.class);
            }
        });

    }


    // 确认提现

    private void balanceWithdrawToCash() {
        // The dialog is dismissed first thing in the response handler, whatever the outcome.
        WaitDialog.show(this, "数据加载中");
        // alipay_status holds the value from the most recent info reply. It is still null if the
        // user submits before that reply arrives.
        HttpRequest.POST(this, "https://www.mall-service.example/index.php/api/Account/balanceWithdrawToCash",
                new Parameter()
                        .add("token", MyStatic.token)
                        .add("money", edit_money.getText().toString().trim())
                        .add("alipay_status", alipay_status)

                , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        WaitDialog.dismiss();
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                // Code "-1" opens the login screen and code "1" closes this
                                // screen. The server's message is toasted after either branch and
                                // for any other code.
                                if (map.get("code").equals("-1")) {
                                    atyAction(LoginAty.class);
                                } else if (map.get("code").equals("1")) {
                                    finish();
                                }
                                showToast(map.get("message"));
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }
                });
    }


    // 提现信息加载

    private void balanceWithdrawIndex() {
        HttpRequest.POST(this, "https://www.mall-service.example/index.php/api/Account/balanceWithdrawIndex",
                new Parameter()
                        .add("token", MyStatic.token)
                , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                // Nothing on screen changes unless the code is "1" and data
                                // parses.
                                if (map.get("code").equals("1")) {
                                    Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                    if (data != null) {
                                        // Example: a status of "1" with balance "12.50" shows
                                        // "可提现金额￥12.50", copies the real name into text_alipa, and
                                        // starts a second request. Any other status leaves both
                                        // Alipay texts unchanged.
                                        alipay_status = data.get("alipay_status");
                                        text_balance.setText("可提现金额￥" + data.get("balance"));
                                        if (data.get("alipay_status").equals("1")) {
                                            text_alipa.setText(data.get("alipay_real_name"));
                                            alipay();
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


    /**
     * Same getAlipay endpoint as in BindingAlipayAty, but only the real name is used here, and it
     * is written into text_name. It is called only after the info reply reports status "1".
     */
    private void alipay() {
        HttpRequest.POST(this, "https://www.mall-service.example/index.php/api/Member/getAlipay",
                new Parameter()
                        .add("token", MyStatic.token)
                , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map != null) {
                                if (map.get("code").equals("1")) {
                                    Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                    if (data != null) {
                                        // A missing real name leaves text_name as it was.
                                        if (data.get("alipay_real_name") != null) {
                                            text_name.setText(data.get("alipay_real_name"));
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
