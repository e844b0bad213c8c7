/*
 * initViews sets the title and configures the WebView with JavaScript and an in-place link
 * handler, and initDatas then loads the page. The settings reach the first page only if initViews
 * runs before initDatas.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

/**
 * A web page under the title bar: extra "title" is the bar's title, extra "url" the page.
 */
@Layout(R.layout.aty_web)
public class WebAty extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.wv)
    WebView mWv;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title shows an empty title bar.
        mMyTitle.setTitle(TextUtils.isEmpty(title) ? "" : title);
        mWv.getSettings().setJavaScriptEnabled(true);
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this page, not in another app.
                view.loadUrl(url);
                // Returning true tells the WebView the navigation is handled, and the loadUrl call
                // above is what performs it.
                return true;
            }
        });
    }

    @Override
    public void initDatas() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWv.loadUrl(url);
        }
    }

    @Override
    protected void requestData() {
    }
}
