/*
 * Binds post cards from string maps. The reward is prefixed with a yuan sign, and an answer count
 * of "0" is swapped for a fixed label. The "content_pic" JSON is parsed on each bind into a list
 * of path maps for a three-column image grid. Tapping any image in the grid opens MessageReplyAty
 * with the post's id. The content_pic field is replaced at the start of every convert call, so no
 * state survives from one bind to the next.
 */
package com.ralrevex.electricitylife.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.utils.GlideUtils;
import com.ralrevex.electricitylife.ui.aty.home.MessageReplyAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Same card as CompanyBbsAdp, fed by a string map. "content_pic" arrives as a JSON string and is parsed
 * on each bind.
 */
public class HomeBbsAdp extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Holds only the picture list parsed during the current convert call; convert replaces it
     * before use each time.
     */
    private ArrayList<Map<String, String>> content_pic;

    public HomeBbsAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // This position is used only in the log lines below.
        int adapterPosition = helper.getAdapterPosition();
        content_pic = new ArrayList<>();
        helper.addOnClickListener(R.id.text_share);
        helper.addOnClickListener(R.id.text_message);
        helper.addOnClickListener(R.id.ll_gongsi);
        helper.addOnClickListener(R.id.text_gone);
        helper.addOnClickListener(R.id.text_context_1);
        helper.addOnClickListener(R.id.text_context_2);
        helper.addOnClickListener(R.id.itemRecyclerView);
        helper.setText(R.id.text_com_name, item.get("com_name"))
                .setText(R.id.text_reward, "￥"+item.get("reward"))
                .setText(R.id.text_expire_time, item.get("expire_time"))
                .setText(R.id.text_create_time, item.get("create_time"))
                .setText(R.id.text_context_1, decode(item.get("content")))
                .setText(R.id.text_context_2, decode(item.get("content")))
        ;
        final TextView text_message = helper.itemView.findViewById(R.id.text_message);
        // The map must contain "count", since equals is called on its value. For example, "0"
        // shows the fixed label and "5" shows "5".
        if (item.get("count").equals("0")) {
            text_message.setText("回答");
        } else {
            text_message.setText(item.get("count"));
        }
        final TextView text_context_1 = helper.itemView.findViewById(R.id.text_context_1);
        final TextView text_gone = helper.itemView.findViewById(R.id.text_gone);
        // The limit is raised again so that a recycled view's earlier 4-line cap does not hide the
        // real line count; the listener then applies the same four-line rule as the other card
        // adapter.
        text_context_1.setMaxLines(50);
        text_context_1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //避免重复监听,将监听移除
                text_context_1.getViewTreeObserver().removeOnPreDrawListener(this);
                int line = text_context_1.getLineCount();
                if (line < 4) {
                    text_gone.setVisibility(View.GONE);
                } else {
                    //将最大行数设置为4
                    text_context_1.setMaxLines(4);
                    text_gone.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        ImageView iamge_com_logo = helper.itemView.findViewById(R.id.iamge_com_logo);
        GlideUtils.originalGraph(mContext, item.get("com_logo"), iamge_com_logo);

        Log.d("adapterPosition","==========="+adapterPosition);
        List<String> list = new ArrayList<>();
        RecyclerView itemRecyclerView = helper.itemView.findViewById(R.id.itemRecyclerView);
        // The layout manager and image adapter are created before the visibility check, so even a
        // card whose grid stays hidden gets fresh instances.
        itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ImageViewAdp imageViewAdp = new ImageViewAdp(R.layout.item_imageview);

        // The JSON is parsed once here to test for emptiness and again below to fill the list. A
        // missing key or an empty array hides the grid.
        if (item.get("content_pic") == null || JSONUtils.parseKeyAndValueToMapList(item.get("content_pic")).size() == 0) {
            itemRecyclerView.setVisibility(View.GONE);
        } else {
            content_pic.clear();
            content_pic = JSONUtils.parseKeyAndValueToMapList(item.get("content_pic"));
            Log.d("adapterPosition","==========="+adapterPosition+"\n==========="+content_pic.get(0).get("path"));
            // As in the other card, only the first entry's path decides whether the grid is shown.
            if (content_pic.get(0).get("path").equals("")) {
                itemRecyclerView.setVisibility(View.GONE);
            } else {
                itemRecyclerView.setVisibility(View.VISIBLE);
                Log.d("大小***********", content_pic.size() + "");
                for (int i = 0; i < content_pic.size(); i++) {
                    list.add(content_pic.get(i).get("path"));
                }
                // The list of path strings becomes the image adapter's data before the adapter is
                // attached to the grid.
                imageViewAdp.setNewData(list);
                itemRecyclerView.setAdapter(imageViewAdp);
            }
        }

        // The id is copied into a final local so the anonymous listener can use it after convert
        // returns.
        final String id = item.get("id");
        Log.d("==id==","======="+id);
        // The click position is ignored, so every image in a post opens the same reply screen with
        // the post id passed as the "id" extra.
        imageViewAdp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,MessageReplyAty.class);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }
        });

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
