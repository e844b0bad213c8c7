/*
 * Event registration screen: it takes the event id and its HTML description from the intent extras
 * "NormalId" and "NormalContext" and renders the HTML in a WebView. The button sends the
 * enrollActivity request through the inherited http helper, tagged with EVENT_REGISTRATION_CODE,
 * with the event id as its argument. When a request completes, onComplete shows the "报名成功" tip.
 */
package com.ralrevex.electricitylife.ui.aty.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.ServiceConfig;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

@Layout(R.layout.aty_normal)
public class NormalActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleBarView mMyTitleBarView;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.wb_normal)
    WebView mWebView;
    @BindView(R.id.btn_normal_click)
    Button mButtonClick;
    /**
     * 0 before the first button click and 1 after it. Both values send the same request.
     */
    private int flag = 0;
    private String id;
    private String content;

    @Override
    protected void requestData() {

    }

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitleBarView.setTitle("活动报名");

        // The starting intent must carry extras holding the event id and the HTML content.
        Bundle bundle = getIntent().getExtras();
        id =bundle.getString("NormalId");
        content =bundle.getString("NormalContext");
        //链接在当前WebView内打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loadUrl tells the WebView that the navigation has been
                // handled here.
                return true;
            }
        });
        //加载需要显示的网页
        mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        mButtonClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (flag) {
                    case 0:
                        // The first click sends the registration request and moves flag to 1.
                        http.getHttp("https://www.portal.example/index.php/api/activity/enrollActivity", ServiceConfig.EVENT_REGISTRATION_CODE, id);
                        flag = 1;
                        break;
                    case 1:
                        http.getHttp("https://www.portal.example/index.php/api/activity/enrollActivity", ServiceConfig.EVENT_REGISTRATION_CODE, id);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onComplete(String urlHead, String buffer) {
        super.onComplete(urlHead, buffer);
        showRightTip("报名成功");
    }
}
