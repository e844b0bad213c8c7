/*
 * Shows the user's red-packet balance and links to its detail and withdrawal screens. moneyBag
 * posts the stored token to the account endpoint. On a success code it writes the balance,
 * withdrawable amount, withdrawal rules and notice into the text views found in initViews. It runs
 * from initDatas and again from onResume, so the values are fetched again whenever the screen
 * comes back into view, for example after returning from CashWithdrawalAty. requestData wires the
 * back, detail and level views to close this screen or open the others.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的红包
 */
@Layout(R.layout.aty_my_red)
public class MyRedAty extends BaseActivity {

    private TextView text_1;
    private TextView text_b_time;
    private TextView text_withdrawable;
    private TextView text_balance;
    private TextView tv_level;
    private TextView text_detailed;
    private TextView tv_title;
    private ImageView iv_back;

    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);
        text_1 = findViewById(R.id.text_1);
        text_b_time = findViewById(R.id.text_b_time);
        text_withdrawable = findViewById(R.id.text_withdrawable);
        text_balance = findViewById(R.id.text_balance);
        tv_level = findViewById(R.id.tv_level);
        text_detailed = findViewById(R.id.text_detailed);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);

        tv_title.setText("我的红包");
    }

    @Override
    public void initDatas() {
        moneyBag();
    }

    @Override
    protected void requestData() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        text_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atyAction(DetailsRedPacketsAty.class);
            }
        });

        tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the level view opens the withdrawal screen; on return, onResume reloads
                // the balance.
                atyAction(CashWithdrawalAty.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the balance again every time the activity resumes.
        moneyBag();
    }

    @SuppressLint("NewApi")
    private void moneyBag() {
        // MyStatic.token identifies the user; the listener receives the response body or a
        // non-null error.
        HttpRequest.POST(this, "https://www.app-server.example/index.php/api/Account/moneyBag",
                new Parameter().add("token", MyStatic.token),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // A non-null error means the request itself failed: a connection-failure
                        // toast is shown and the views keep their old values.
                        if (error == null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                // The code is compared as a string, so only "1" counts as success
                                // and any other value takes the else branch.
                                if (code.equals("1")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    text_balance.setText(data.getString("balance"));
                                    // The withdrawable text reuses the same balance key, so both
                                    // views show the same amount.
                                    text_withdrawable.setText("可提现金额 (元): " + data.getString("balance"));
                                    // Built from b_down and b_time: for example, b_down 10 and
                                    // b_time 1 give a 10-yuan minimum and one withdrawal per day.
                                    // The view is hidden on the next line, though.
                                    text_b_time.setText("注: 满" + data.get("b_down") + "元才可提现，一天只能提现" + data.get("b_time") + "次");
                                    text_b_time.setVisibility(View.GONE);
                                    text_1.setText(data.getString("notice"));
                                } else {
                                    // Code -1 opens the login screen and still shows the server
                                    // message as a toast.
                                    if (code.equals("-1")) {
                                        atyAction(LoginAty.class);
                                    }
                                    showToast(jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A missing key stops the update partway, and views set before the
                                // failing key keep their new values.
                                e.printStackTrace();
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }
                });
    }
}
