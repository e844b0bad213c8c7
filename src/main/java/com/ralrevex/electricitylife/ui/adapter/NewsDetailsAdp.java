/*
 * Binds a reply in a news detail list: circle-cropped avatar loaded with Glide, user name, time
 * and the decoded content in two TextViews. text_gone is registered for this adapter's child-click
 * listener. A one-shot pre-draw check then clips text_content_1 to four lines and shows text_gone
 * only when the content runs to four lines or more.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailsAdp extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public NewsDetailsAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ImageView iamge_head_pic = helper.itemView.findViewById(R.id.iamge_head_pic);
        Glide.with(mContext).load(item.get("head_pic")).apply(new RequestOptions().circleCrop()).into(iamge_head_pic);
        helper.setText(R.id.text_name, item.get("replay_user"))
                .setText(R.id.text_time, item.get("create_time"))
                .setText(R.id.text_content_1, decode(item.get("replay_content")))
                .setText(R.id.text_content_2, decode(item.get("replay_content")))

                .addOnClickListener(R.id.text_gone);
        final TextView text_gone = helper.itemView.findViewById(R.id.text_gone);
        final TextView text_content_1 = helper.itemView.findViewById(R.id.text_content_1);
        // Lifting the limit to 50 before measuring lets a recycled row that was clipped to four
        // lines report its real count. A 3-line reply hides text_gone, and a 7-line reply is
        // clipped to 4.
        text_content_1.setMaxLines(50);
        text_content_1.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        text_content_1.getViewTreeObserver().removeOnPreDrawListener(this);
                        int line = text_content_1.getLineCount();
                        if (line < 4) {
                            text_gone.setVisibility(View.GONE);
                        } else {
                            text_content_1.setMaxLines(4);
                            text_gone.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                });
    }

    /**
     * Turns each literal backslash, u and four hex digits into one char and passes all other
     * characters through, so a backslash followed by u0062 becomes "b". quoteReplacement keeps a
     * decoded $ or backslash literal.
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
