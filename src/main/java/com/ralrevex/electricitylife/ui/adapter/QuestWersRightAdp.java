package com.ralrevex.electricitylife.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.utils.GlideUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestWersRightAdp extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public QuestWersRightAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ImageView image_gone = helper.itemView.findViewById(R.id.image_gone);
        // The map must contain "is_read". Only the value "1" shows image_gone; any other value
        // hides it, which also resets recycled rows.
        if (item.get("is_read").equals("1")) {
            image_gone.setVisibility(View.VISIBLE);
        } else {
            image_gone.setVisibility(View.GONE);
        }

        ImageView image_com_logo = helper.itemView.findViewById(R.id.image_com_logo);
        GlideUtils.originalGraph(mContext,item.get("com_logo"),image_com_logo);
        ImageView image_replayhead_pic = helper.itemView.findViewById(R.id.image_replayhead_pic);
        GlideUtils.circleCrop(mContext,item.get("replayhead_pic"),image_replayhead_pic);


        // The label is three characters, so the span from 0 to 3 covers exactly the label and
        // leaves the colon and the decoded text unstyled.
        SpannableString content_replay = new SpannableString("回复我"+":"+decode(item.get("replaymy_content")));
        TextAppearanceSpan tvAS = new TextAppearanceSpan(mContext, R.style.big_text_2);
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would join the styled
        // part, but text inserted at its start would not.
        content_replay.setSpan(tvAS, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString replay_content = new SpannableString(item.get("name") + decode(item.get("replay_content")));
        // The styled length follows the name. For example, a two-character name styles chars 0 and
        // 1, and the decoded reply begins unstyled at index 2. The map must contain "name".
        replay_content.setSpan(tvAS, 0, item.get("name").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        helper.setText(R.id.text_name, item.get("replay_name"))
                .setText(R.id.text_com_name, item.get("com_name"))
                .setText(R.id.text_time, item.get("create_time"))
                .setText(R.id.text_content_replay, content_replay)
                .setText(R.id.text_bbs, decode(item.get("bbs")))
                .setText(R.id.text_replay_content, replay_content)
                .addOnClickListener(R.id.text_content_replay)
        ;
    }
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
