/*
 * Renders the HTML passed in under "FocusContext" in a WebView beneath a fixed title. Tapped links
 * stay inside this WebView, because shouldOverrideUrlLoading loads the URL itself and returns true
 * instead of handing it to another app.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

@Layout(R.layout.aty_html_focus)
public class HtmlFocusAty extends BaseActivity {

    private String content;
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.webView)
    WebView webView;


    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("焦点详情");

        Intent intent = getIntent();
        content = intent.getStringExtra("FocusContext");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // With a null base URL, relative links in the content have no server address to resolve
        // against.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }



    @Override
    public void initDatas() {
    }

    @Override
    protected void requestData() {

    }
}
