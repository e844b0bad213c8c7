/*
 * Shows a past issue: the title bar text is fixed, and an HTML string from the launching intent's
 * extras is rendered in a web view.
 */
package com.ralrevex.electricitylife.ui.aty.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

@Layout(R.layout.aty_history)
public class HistoryActivity extends BaseActivity {



    @BindView(R.id.my_title)
    MyTitleBarView mTitleBarView;
    @BindView(R.id.btn_history_click)
    Button btn_history;
    @BindView(R.id.wb_history)
    WebView mWebView;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;

    private String id;
    private String title;
    private String content;
    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);

        mTitleBarView.setTitle("往期回顾");
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("HistoryId");
        title = bundle.getString("HistoryTitle");
        content = bundle.getString("HistoryContext");

        // Returning true after loadUrl keeps clicked links inside this same WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // With a null base URL the page loads as about:blank, so relative links and resources
        // inside the HTML have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, content,"text/html",  "UTF-8", null);

        // The history button stays visible but cannot be tapped on this screen.
        btn_history.setEnabled(false);


    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {

    }

}
