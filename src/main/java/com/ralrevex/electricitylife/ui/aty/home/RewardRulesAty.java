/*
 * Shows the reward rules page. initViews finds the title, back button and WebView and keeps link
 * clicks inside the WebView. requestData makes the back button close the screen, and initDatas
 * calls rule. rule POSTs the token and puts data.title in the title bar and the HTML in
 * data.content into the WebView.
 */
package com.ralrevex.electricitylife.ui.aty.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;

import java.util.Map;

/**
 * Description:悬赏规则
 */

@Layout(R.layout.aty_reward_rules)
public class RewardRulesAty extends BaseActivity {

    private TextView tv_title;
    private ImageView iv_back;
    private  WebView webView;

    @Override
    protected void requestData() {
        // iv_back is assigned in initViews, so this listener relies on initViews having run first.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        showStatusBar(R.id.layout_common_head);
        tv_title = this.findViewById(R.id.tv_title);
        iv_back = this.findViewById(R.id.iv_back);
        webView = this.findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loadUrl keeps link navigation inside this WebView.
                return true;
            }
        });
    }

    @Override
    public void initDatas() {
        rule();
    }
    //悬赏规则
    private void rule() {
        // The response code field is not checked here. Any response that parses with a data object
        // is displayed.
        HttpRequest.POST(this, "https://www.portal.example/index.php/api/Comment/rule",
            new Parameter()
                .add("token", MyStatic.token),
            new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    if (error == null) {
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map == null) {
                            showToast("数据错误");
                        } else {
                            Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                            if (data == null) {
                                showToast("数据错误");
                                // Returning here leaves the title and WebView unchanged when data
                                // is missing.
                                return;
                            }
                            tv_title.setText(data.get("title"));
                            // The rules arrive as HTML and are rendered as UTF-8 text/html with no
                            // base URL.
                            webView.loadDataWithBaseURL(null, data.get("content"), "text/html", "UTF-8", null);
                        }
                    } else {
                        showToast("网络连接失败");
                    }
                }
            });
    }
}
