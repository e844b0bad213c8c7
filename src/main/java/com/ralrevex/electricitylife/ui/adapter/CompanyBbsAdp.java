package com.ralrevex.electricitylife.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.bean.BbsBean;
import com.ralrevex.electricitylife.java.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyBbsAdp extends BaseQuickAdapter<BbsBean.DataBean,BaseViewHolder>{
    public CompanyBbsAdp(int layoutResId, @Nullable List<BbsBean.DataBean> data) {
        super(layoutResId, data);
    }

    public CompanyBbsAdp(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BbsBean.DataBean item) {
        // These ids are reported through the adapter's child-click listener, so the host tells the
        // tapped part apart by view id; the image grid's own id is included.
        helper.addOnClickListener(R.id.text_share);
        helper.addOnClickListener(R.id.text_message);
        helper.addOnClickListener(R.id.ll_gongsi);
        helper.addOnClickListener(R.id.text_gone);
        helper.addOnClickListener(R.id.text_context_1);
        helper.addOnClickListener(R.id.text_context_2);
        helper.addOnClickListener(R.id.itemRecyclerView);
        helper.setText(R.id.text_com_name,item.getCom_name())
                .setText(R.id.text_reward,item.getReward())
                .setText(R.id.text_expire_time,item.getExpire_time())
                .setText(R.id.text_create_time,item.getCreate_time())
                .setText(R.id.text_message,item.getCount())
                .setText(R.id.text_context_1,decode(item.getContent()))
                .setText(R.id.text_context_2,decode(item.getContent()))
        ;

        final TextView text_context_1 = helper.itemView.findViewById(R.id.text_context_1);
        final TextView text_gone= helper.itemView.findViewById(R.id.text_gone);
        // The limit is raised before each bind because a recycled view may still carry the limit
        // of 4 from an earlier long post, which would cap the line count that onPreDraw reads.
        text_context_1.setMaxLines(50);
        text_context_1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
            @Override
            public boolean onPreDraw(){
                //避免重复监听,将监听移除
                text_context_1.getViewTreeObserver().removeOnPreDrawListener(this);
                // The line count is read after layout but before drawing, so it reflects the real
                // wrapping. For example, 6 wrapped lines become 4 with text_gone shown, while 3
                // lines leave text_gone hidden.
                int line = text_context_1.getLineCount();
                if (line < 4) {
                    text_gone.setVisibility(View.GONE);
                } else {
                    //将最大行数设置为4
                    text_context_1.setMaxLines(4);
                    text_gone.setVisibility(View.VISIBLE);
                }
                // Returning true lets this frame draw; the new max-lines value takes effect on the
                // next layout pass.
                return true;
            }
        });

        ImageView iamge_com_logo = helper.itemView.findViewById(R.id.iamge_com_logo);
        GlideUtils.originalGraph(mContext,item.getCom_logo(),iamge_com_logo);


        List<String> list = new ArrayList<>();
        RecyclerView itemRecyclerView = helper.itemView.findViewById(R.id.itemRecyclerView);
        // Both a null list and an empty list hide the grid, so no recycled grid keeps showing
        // another post's images.
        if (item.getContent_pic()!=null && item.getContent_pic().size()!=0){
            List<BbsBean.DataBean.ContentPicBean> content_pic = item.getContent_pic();
            // Only the first picture's path is checked. An empty first path hides the whole grid
            // even when later entries have paths.
            if (content_pic.get(0).getPath().equals("")){
                itemRecyclerView.setVisibility(View.GONE);
            }else {
                itemRecyclerView.setVisibility(View.VISIBLE);
                for (int i = 0; i < content_pic.size(); i++) {
                    list.add(content_pic.get(i).getPath());
                }
                // A new layout manager and adapter are created on every bind, so nothing carries
                // over from the row's previous item.
                itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                itemRecyclerView.setAdapter(new ImageViewAdp(R.layout.item_imageview, list));
            }
        } else {
            itemRecyclerView.setVisibility(View.GONE);
        }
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
