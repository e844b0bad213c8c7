/*
 * Binds an entry in one of two layouts chosen by comment_id. "0" shows ll_gone_1, filled from
 * my_content, name, head_pic and the company fields. Any other value shows ll_gone_2, which pairs
 * others_name and others_replay with my_content prefixed by 回复, using myname and myhead_pic. Each
 * branch sets the visibility of both layouts, so a recycled row switches between them fully.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.utils.GlideUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestWersLeftAdp extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public QuestWersLeftAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        LinearLayout ll_gone_1 = helper.itemView.findViewById(R.id.ll_gone_1);
        LinearLayout ll_gone_2 = helper.itemView.findViewById(R.id.ll_gone_2);
            // comment_id must be non-null, since equals is called on it.
            if (!item.get("comment_id").equals("0")){
                ll_gone_1.setVisibility(View.GONE);
                ll_gone_2.setVisibility(View.VISIBLE);
                ImageView image_com_logo = helper.itemView.findViewById(R.id.image_com_logo);
                Glide.with(mContext).load(item.get("com_logo")).into(image_com_logo);
                ImageView image_head_pic = helper.itemView.findViewById(R.id.image_head_pic);
                Glide.with(mContext).load(item.get("myhead_pic")).apply(new RequestOptions().circleCrop()).into(image_head_pic);
                // The name style starts at index 2, just after the two-character prefix 回复. With
                // others_name "abc" the styled range is 2 to 5, so the colon and the content stay
                // plain.
                SpannableString span = new SpannableString("回复" + item.get("others_name") + ":" + decode(item.get("my_content")));
                TextAppearanceSpan tvAS = new TextAppearanceSpan(mContext,R.style.big_text_2);
                span.setSpan(tvAS,2,item.get("others_name").length()+2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Here the name is joined to the decoded others_replay with no separator and
                // styled from 0 to its length. others_name must be non-null for both spans.
                SpannableString spannableString = new SpannableString(item.get("others_name") +decode(item.get("others_replay")));
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext,R.style.big_text_2);
                spannableString.setSpan(textAppearanceSpan,0,item.get("others_name").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                helper.setText(R.id.text_com_name_gone, item.get("com_name"))
                        .setText(R.id.text_bbs_gone, item.get("bbs"))
                        .setText(R.id.text_others_replay, spannableString)
                        .setText(R.id.text_my_content_gone, span)
                        .setText(R.id.text_name, item.get("myname"))
                        .setText(R.id.text_create_time, item.get("create_time"));
            }else {
                ll_gone_2.setVisibility(View.GONE);
                ll_gone_1.setVisibility(View.VISIBLE);

                helper.setText(R.id.text_my_content, decode(item.get("my_content")))
                        .setText(R.id.text_name, item.get("name"))
                        .setText(R.id.text_com_name, item.get("com_name"))
                        .setText(R.id.text_bbs, item.get("bbs"))
                        .setText(R.id.text_create_time, item.get("create_time"));
                // In this branch the company logo goes through GlideUtils.originalGraph and the
                // avatar through GlideUtils.circleCrop, whereas the other branch calls Glide
                // directly.
                ImageView text_com_logo = helper.itemView.findViewById(R.id.text_com_logo);
                GlideUtils.originalGraph(mContext, item.get("com_logo"), text_com_logo);

                ImageView image_head_pic = helper.itemView.findViewById(R.id.image_head_pic);
                GlideUtils.circleCrop(mContext, item.get("head_pic"), image_head_pic);
            }


    }

    /**
     * Converts each literal backslash, u and four hex digits into that char and copies the rest,
     * so a backslash followed by u0063 becomes "c" (0x63 is 99). quoteReplacement keeps a decoded
     * $ or backslash literal, and content must be non-null.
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
