/*
 * Binds a top-level comment row from a string map. It fills the decoded content, time, user,
 * red-packet amount, avatar, like count and icon, best badge, a nested reply list drawn by
 * MessageItemAdp, and a link to all replies. Several views are registered for this adapter's
 * child-click listener, while clicks inside the nested list are handled here. support, is_like and
 * is_best must be present, and red_packet and replay_count must be numeric when given.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageReplyAdp extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public MessageReplyAdp(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(final BaseViewHolder helper, Map<String, String> item) {
        helper.getAdapterPosition();
        // A null item only shows a short toast, and no view of the row is rebound.
        if (item == null) {
            Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("zdl", "============原文=============" + item.get("replay_content"));
            // The child-click views and the content, time and user texts are set only when
            // replay_content is present. Without it, those views keep what a recycled row held.
            if (item.get("replay_content") != null) {
                String replay_content = decode(item.get("replay_content"));
                Log.d("zdl", "============颜文字=============" + replay_content);

                // Clicks on these five ids reach the listener set on this adapter with
                // setOnItemChildClickListener. Both content views get the same decoded text, one
                // to clip and one to show whole.
                helper.addOnClickListener(R.id.text_reply).addOnClickListener

                        (R.id.text_replay_content_1).addOnClickListener
                        (R.id.text_gone).addOnClickListener
                        (R.id.text_support).addOnClickListener
                        (R.id.text_huifu)
                        .setText(R.id.text_create_time, item.get("create_time"))
                        .setText(R.id.text_replay_content_1, replay_content)
                        .setText(R.id.text_replay_content_2, replay_content)
                        .setText(R.id.text_user, item.get("user"));

            }
            final TextView text_replay_content_1 = helper.itemView.findViewById(R.id.text_replay_content_1);
            final TextView text_gone = helper.itemView.findViewById(R.id.text_gone);
            // This uses the same measuring step as MessageItemAdp: lift the limit to 50, read the
            // line count once before drawing, then clip to four lines and show text_gone only at
            // four lines or more.
            text_replay_content_1.setMaxLines(50);
            text_replay_content_1.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            text_replay_content_1.getViewTreeObserver().removeOnPreDrawListener(this);
                            int line = text_replay_content_1.getLineCount();
                            if (line < 4) {
                                text_gone.setVisibility(View.GONE);
                            } else {
                                text_replay_content_1.setMaxLines(4);
                                text_gone.setVisibility(View.VISIBLE);
                            }
                            return true;
                        }
                    });

            final TextView text_red_packet = helper.itemView.findViewById(R.id.text_red_packet);

            if (item.get("red_packet") != null) {
                // Compared as a number, so "0", "0.0" and "0.00" all hide the red packet. A
                // missing value hides it too.
                if (Double.valueOf(item.get("red_packet")) == 0) {
                    text_red_packet.setVisibility(View.GONE);
                } else {
                    text_red_packet.setVisibility(View.VISIBLE);
                    // A non-zero amount is shown from the raw string, so "5.50" appears as
                    // "￥5.50". A non-numeric value makes Double.valueOf throw.
                    text_red_packet.setText("￥" + item.get("red_packet"));
                }
            } else {
                text_red_packet.setVisibility(View.GONE);
            }

            ImageView image_head_pic = helper.itemView.findViewById(R.id.image_head_pic);
            GlideUtils.circleCrop(mContext, item.get("head_pic"), image_head_pic);

            final TextView text_support = helper.itemView.findViewById(R.id.text_support);
            // A count of "0" shows the label 赞; any other value, such as "12", is shown as is.
            if (item.get("support").equals("0")) {
                text_support.setText("赞");
            } else {
                text_support.setText(item.get("support"));
            }
            // setCompoundDrawables draws each drawable within its own bounds, so both icons are
            // first sized to their minimum width and height. Without this, their bounds would stay
            // empty.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_yes_to_mention);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_not_to_mention);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            Log.d("is_like", "==================" + item.get("is_like"));
            // is_like "1" picks icon_yes_to_mention, and any other value picks
            // icon_not_to_mention.
            if (item.get("is_like").equals("1")) {

                text_support.setCompoundDrawables(drawable, null, null, null);
            } else {
                text_support.setCompoundDrawables(drawable2, null, null, null);
            }
            //是最佳  2显示 1不显示
            ImageView iamge_is_best = helper.itemView.findViewById(R.id.iamge_is_best);
            Log.d("is_best", "==========1 不是 2是========" + item.get("is_best"));
            // Values other than "1" and "2" also hide the badge.
            if (item.get("is_best").equals("2")) {
                iamge_is_best.setVisibility(View.VISIBLE);
            } else {
                iamge_is_best.setVisibility(View.GONE);
            }

            // A new layout manager and a new MessageItemAdp are created on every bind, so the
            // nested list and its click listener belong only to this row's current item.
            final RecyclerView messageRecyclerView = helper.itemView.findViewById(R.id.messageRecyclerView);
            messageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // 创建Adapter，并指定数据集
            final MessageItemAdp messageItemAdp = new MessageItemAdp(R.layout.item_message_mu);
            messageRecyclerView.setAdapter(messageItemAdp);
            // A null result or an empty list hides the nested RecyclerView.
            final ArrayList<Map<String, String>> replay = JSONUtils.parseKeyAndValueToMapList(item.get("replay"));
            if (replay != null) {

                if (replay.size() != 0) {
                    messageRecyclerView.setVisibility(View.VISIBLE);
                    messageItemAdp.setNewData(replay);
                    messageItemAdp.notifyDataSetChanged();
                } else {
                    messageRecyclerView.setVisibility(View.GONE);
                }

            } else {
                messageRecyclerView.setVisibility(View.GONE);
            }

            final TextView text_reply = helper.itemView.findViewById(R.id.text_reply);
            // The text is set before the checks. A missing count, or one of 2 or less, hides the
            // link: "2" is hidden, while "7" shows "查看全部7条回复". A non-integer count makes
            // Integer.valueOf throw.
            text_reply.setText("查看全部" + item.get("replay_count") + "条回复");
            if (item.get("replay_count") == null) {
                text_reply.setVisibility(View.GONE);
            } else if (Integer.valueOf(item.get("replay_count")) <= 2) {
                text_reply.setVisibility(View.GONE);
            } else {
                text_reply.setVisibility(View.VISIBLE);
                text_reply.setText("查看全部" + item.get("replay_count") + "条回复");
            }
            // The expanded state lives only in text_gone_item's text. "全文" becomes "收起" and shows
            // text_span_2 in place of text_span_1, and any other text switches back. The views are
            // looked up by position inside the nested RecyclerView.
            messageItemAdp.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView text_gone_item = (TextView) messageItemAdp.getViewByPosition(messageRecyclerView, position, R.id.text_gone_item);
                    TextView text_span_1 = (TextView) messageItemAdp.getViewByPosition(messageRecyclerView, position, R.id.text_span_1);
                    TextView text_span_2 = (TextView) messageItemAdp.getViewByPosition(messageRecyclerView, position, R.id.text_span_2);

                    if (view.getId() == R.id.text_gone_item) {
                        if (text_gone_item.getText().toString().equals("全文")) {
                            text_gone_item.setText("收起");
                            text_span_1.setVisibility(View.GONE);
                            text_span_2.setVisibility(View.VISIBLE);
                        } else {
                            text_gone_item.setText("全文");
                            text_span_1.setVisibility(View.VISIBLE);
                            text_span_2.setVisibility(View.GONE);
                        }
                    }
                }


            });
        }
    }

    /**
     * This does the same conversion as MessageItemAdp.decode: a backslash followed by u0061
     * becomes "a". content must be non-null.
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
