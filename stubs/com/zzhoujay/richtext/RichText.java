// Stand-in for RichText (com.zzhoujay.richtext): renders an HTML string into a TextView through
// android.text.Html. Images are left to Html (they show as its placeholder).
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
