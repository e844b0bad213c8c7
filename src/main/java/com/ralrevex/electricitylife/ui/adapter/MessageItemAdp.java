/*
 * Binds one nested reply as "user:content" text, with the user name in big_text, and puts the same
 * text in two TextViews. text_span_1 is measured and clipped to four lines, while text_span_2
 * shows the whole text; clicks on text_gone_item are handled in MessageReplyAdp, which swaps
 * between the two.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageItemAdp extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public MessageItemAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.text_gone_item);

        TextView text_span_1 = helper.itemView.findViewById(R.id.text_span_1);
        TextView text_span_2 = helper.itemView.findViewById(R.id.text_span_2);
        TextView text_gone_item = helper.itemView.findViewById(R.id.text_gone_item);

        String replay_content = decode(item.get("replay_content"));
        // replay_user must be non-null because its length bounds the styled range. With user "abc"
        // the span covers characters 0 to 3, and the colon stays plain.
        SpannableString span = new SpannableString(item.get("replay_user") + ":" + replay_content);
        TextAppearanceSpan tvAS = new TextAppearanceSpan(mContext, R.style.big_text);
        span.setSpan(tvAS, 0, item.get("replay_user").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text_span_1.setText(span);
        text_span_2.setText(span);

        // The limit is reset to 50 before measuring so that a recycled row clipped to four lines
        // reports its real line count. The listener removes itself, so it runs once per bind: a
        // 6-line reply is cut to 4 with the toggle shown, and a 3-line reply hides the toggle.
        text_span_1.setMaxLines(50);
        text_span_1.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        text_span_1.getViewTreeObserver().removeOnPreDrawListener(this);
                        int line = text_span_1.getLineCount();
                        if (line < 4) {
                            text_gone_item.setVisibility(View.GONE);
                        } else {
                            text_span_1.setMaxLines(4);
                            text_gone_item.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                });


    }

    /**
     * Each literal backslash, u and four hex digits becomes that one char, so a backslash followed
     * by u0041 turns into "A" (0x41 is 65). quoteReplacement keeps a decoded $ or backslash
     * literal, and content must be non-null.
     */
    public String decode(String content) {
        Pattern reUnicode = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher sMatcher = reUnicode.matcher(content);
        StringBuffer sb = new StringBuffer(content.length());
        while (sMatcher.find()) {
            sMatcher.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(sMatcher.group(1), 16))));
        }
        sMatcher.appendTail(sb);
        return sb.toString();
    }
}
