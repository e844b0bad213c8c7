/*
 * Shows one message's body as HTML. The message id arrives as the "param" intent extra, and
 * requestData sends it to the message-info endpoint through the inherited http helper. onComplete
 * parses the reply with Gson and loads the act_msg_content string into the WebView.
 */
package com.ralrevex.electricitylife.ui.aty.msg;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.msg.MsgInfoMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

@Layout(R.layout.aty_html_text)
public class HtmlTextAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.webView)
    WebView webView;


    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle(R.string.msg_info);
        // Links tapped inside the rendered message open in this same WebView. Returning true tells
        // WebView the app has handled the URL itself, so no outside browser is asked to open it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        id = getIntent().getStringExtra("param");
        // With no id, no request is sent and the WebView stays blank.
        if (!TextUtils.isEmpty(id)) {
            http.getHttp("https://www.mall-service.example/index.php/api/Msg/actMsgInfo", ACT_MSG_INFO_CODE, id);
        }
    }

    @Override
    public void onComplete(String requestUrl, String json) {
        super.onComplete(requestUrl, json);
        switch (requestUrl) {
            case "https://www.mall-service.example/index.php/api/Msg/actMsgInfo":
                Log.d("json", "-------------"+json);
                MsgInfoMoudle bean = GsonUtil.GsonToBean(json, MsgInfoMoudle.class);
                Log.d("zdl","======getAct_msg_content======="+bean.getData().getAct_msg_content());

                // With a null base URL, WebView treats the page as about:blank, so relative links
                // in the content do not resolve against the server.
                webView.loadDataWithBaseURL(null, bean.getData().getAct_msg_content(), "text/html",  "UTF-8", null);
                break;
        }
    }



}
