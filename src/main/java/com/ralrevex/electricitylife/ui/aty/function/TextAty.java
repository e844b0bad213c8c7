/*
 * Shows one article. initDatas reads an id from the launching intent's extras and requests the
 * article. Every completed reply is parsed as that article: its title goes into the title bar and
 * its content is rendered as rich text into the text view.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.my.TextMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.zzhoujay.richtext.RichText;

/**
 * 功能描述：文本展示
 */
@Layout(R.layout.aty_text)
public class TextAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.tv)
    TextView mTv;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        // The launching intent must carry extras with an "id" string, which is stored in the
        // inherited id field and sent as the request parameter.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        http.getHttp("https://api.service-host.example/index.php/api/index/article", ID_CODE, id);
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // No URL check is made: this screen sends only one request, so any reply is read as the
        // article.
        getJson(jsonStr);
    }

    private void getJson(String jsonStr) {
        TextMoudle moudle = GsonUtil.GsonToBean(jsonStr, TextMoudle.class);
        String title = moudle.getData().getTitle();
        String text = moudle.getData().getContent();
        mMyTitle.setTitle(title);
        RichText.from(text).into(mTv);
    }

    @Override
    protected void requestData() {

    }
}
