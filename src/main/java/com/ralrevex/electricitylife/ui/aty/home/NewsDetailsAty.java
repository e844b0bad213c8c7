package com.ralrevex.electricitylife.ui.aty.home;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseReplyAty;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.MinGanCi;
import com.ralrevex.electricitylife.ui.adapter.NewsDetailsAdp;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:回复详情
 */

@Layout(R.layout.aty_news_details)
public class NewsDetailsAty extends BaseReplyAty {

    private EditText edit_content;                                //编辑框
    private RecyclerView recyclerView;
    private NewsDetailsAdp newsDetailsAdp;                        //adapter
    private TextView text_publish;                                  //发布块
    private TextView text_replay_count;                            //回复条数
    private SmartRefreshLayout refreshLayout;
    private View mContentView;
    private TextView text_zan, text_red_packet, text_content_1, text_content_2, text_time;
    private ImageView image_is_best, iamge_head_pic;
    /**
     * Hidden in initViews and not shown again anywhere in this class.
     */
    private View texts_view;                                      //顶部挡布
    private TextView text_name, tv_title, text_gone;
    private ImageView iv_back;
    /**
     * Read from the intent extra "userId". Sent as id to all_replay and as comment_id to replay
     * and like.
     */
    private String commentId;
    /**
     * 1-based page sent to all_replay. It is stepped back when a later page comes back empty or
     * fails, so the next load-more asks for the same page again.
     */
    private int page_a = 1;
    /**
     * Read from the intent extra "id" and sent only as b_id when posting a reply.
     */
    private String postId;

    @Override
    public void initViews() {
        text_zan = this.findViewById(R.id.text_zan);
        Log.d("zdl", "===============" + commentId);
        text_gone = this.findViewById(R.id.text_gone);
        edit_content = this.findViewById(R.id.et_content);
        text_publish = this.findViewById(R.id.text_publish);
        text_replay_count = this.findViewById(R.id.text_replay_count);
        refreshLayout = this.findViewById(R.id.refreshLayout);
        text_red_packet = this.findViewById(R.id.text_red_packet);
        image_is_best = this.findViewById(R.id.image_is_best);
        text_content_1 = this.findViewById(R.id.text_content_1);
        text_content_2 = this.findViewById(R.id.text_content_2);
        text_time = this.findViewById(R.id.text_time);
        iamge_head_pic = this.findViewById(R.id.iamge_head_pic);
        texts_view = this.findViewById(R.id.texts_view);
        text_name = this.findViewById(R.id.text_name);
        tv_title = this.findViewById(R.id.tv_title);
        recyclerView = this.findViewById(R.id.recyclerView);
        iv_back = this.findViewById(R.id.iv_back);
        texts_view.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsDetailsAdp = new NewsDetailsAdp(R.layout.item_top_message);
        recyclerView.setAdapter(newsDetailsAdp);
        text_content_2.setVisibility(View.VISIBLE);
        text_content_1.setVisibility(View.GONE);
        text_gone.setVisibility(View.GONE);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        tv_title.setText("回复详情");
        postId = getIntent().getStringExtra("id");
        commentId = getIntent().getStringExtra("userId");
        all_replay();
    }

    @Override
    public void setEvents() {
        text_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected locally, so no request is sent.
                if (BaseActivity.isNull(edit_content.getText().toString().trim())) {
                    toast("内容不能为空");
                } else {
                    replay();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response refill the header and replace the list
                // instead of appending.
                page_a = 1;
                all_replay();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. all_replay undoes this on an empty page or a
                // network error.
                page_a++;
                all_replay();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newsDetailsAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getViewByPosition looks the three views up inside the clicked row. The toggle
                // below switches between that row's collapsed and expanded text.
                TextView text_gone_1 = (TextView) newsDetailsAdp.getViewByPosition(recyclerView, position, R.id.text_gone);
                TextView text_content_one = (TextView) newsDetailsAdp.getViewByPosition(recyclerView, position, R.id.text_content_1);
                TextView text_content_two = (TextView) newsDetailsAdp.getViewByPosition(recyclerView, position, R.id.text_content_2);
                if (view.getId() == R.id.text_gone) {
                    // The label text drives the state. "全文" switches to the expanded view and
                    // relabels the toggle "收起", and any other label switches back to the collapsed
                    // view.
                    if (text_gone_1.getText().toString().equals("全文")) {
                        text_gone_1.setText("收起");
                        text_content_one.setVisibility(View.GONE);
                        text_content_two.setVisibility(View.VISIBLE);
                    } else {
                        text_gone_1.setText("全文");
                        text_content_one.setVisibility(View.VISIBLE);
                        text_content_two.setVisibility(View.GONE);

                    }
                }
            }
        });
        text_zan.setVisibility(View.VISIBLE);
        text_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like();
            }
        });
    }

    //回复详情信息
    private void all_replay() {
        // POSTs token, comment id and page. The callback parses data.content into the header and
        // data.replay into the list.
        HttpRequest.POST(this, "https://www.portal.example/index.php/api/Comment/all_replay", new Parameter()
            .add("token", MyStatic.token)
            .add("id", commentId)
            .add("page", String.valueOf(page_a)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // Both indicators are stopped on every response, because this one method serves
                // refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) {
                        toast("数据出错");
                    } else {
                        // Only code "1" is treated as success. Any other code shows the server's
                        // message.
                        if (map.get("code").equals("1")) {
                            Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                            if (data == null) {
                                toast("数据出错");
                            } else {
                                Map<String, String> content = JSONUtils.parseKeyAndValueToMap(data.get("content"));
                                if (content == null) {
                                    toast("数据出错");
                                } else {
                                    // Only the first page carries the header fields and replaces
                                    // the list. Later pages only append replies.
                                    if (page_a == 1) {
                                        Glide.with(NewsDetailsAty.this).load(content.get("head_pic"))
                                                .apply(new RequestOptions().circleCrop())
                                                .into(iamge_head_pic);
                                        text_name.setText(content.get("user"));
                                        text_time.setText(content.get("create_time"));
                                        // Both header text views get the same decoded content.
                                        // Which one is visible was fixed in initViews.
                                        text_content_1.setText(decode(content.get("replay_content")));
                                        text_content_2.setText(decode(content.get("replay_content")));
                                        // Count comes from data.replay_count, e.g. "5" becomes
                                        // "5条回复".
                                        text_replay_count.setText(data.get("replay_count") + "条回复");
                                        if (content.get("is_best").equals("1")) {
                                            image_is_best.setVisibility(View.GONE);
                                        } else {
                                            image_is_best.setVisibility(View.VISIBLE);
                                        }
                                        // When present, a reward that parses to zero, e.g. "0.00",
                                        // is hidden. A value such as "2.5" is shown as "￥2.5".
                                        // When the field is absent, the view's visibility is left
                                        // as it was.
                                        if (content.get("red_packet") != null) {
                                            String red_packet = content.get("red_packet");
                                            if (Double.valueOf(red_packet) == 0) {
                                                text_red_packet.setVisibility(View.GONE);
                                            } else {
                                                text_red_packet.setText("￥" + content.get("red_packet"));
                                                text_red_packet.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // A count of "0" shows the word "赞" instead of a number.
                                        if (content.get("support").equals("0")) {
                                            text_zan.setText("赞");
                                        } else {
                                            text_zan.setText(content.get("support"));
                                        }
                                        Drawable drawable = me.getResources().getDrawable(R.mipmap.icon_yes_to_mention);
                                        // setCompoundDrawables draws nothing for a drawable
                                        // without bounds, so each icon is given its own minimum
                                        // size first.
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        Drawable drawable2 = me.getResources().getDrawable(R.mipmap.icon_not_to_mention);
                                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                                        Log.d("is_like", "==================" + content.get("is_like"));
                                        // is_like "1" selects icon_yes_to_mention and anything
                                        // else selects icon_not_to_mention.
                                        if (content.get("is_like").equals("1")) {
                                            text_zan.setCompoundDrawables(drawable, null, null, null);
                                        } else {
                                            text_zan.setCompoundDrawables(drawable2, null, null, null);
                                        }
                                        ArrayList<Map<String, String>> replay = JSONUtils.parseKeyAndValueToMapList(data.get("replay"));
                                        // An empty first page returns before setNewData, so rows
                                        // already in the list stay on screen after a refresh.
                                        if (replay == null || replay.size() == 0) {
                                            toast("暂无数据");
                                            return;
                                        } else {
                                            newsDetailsAdp.setNewData(replay);
                                        }
                                    } else {
                                        ArrayList<Map<String, String>> replay = JSONUtils.parseKeyAndValueToMapList(data.get("replay"));
                                        // An empty later page steps page_a back, e.g. an empty
                                        // page 3 leaves page_a at 2, so the next load-more asks
                                        // for page 3 again.
                                        if (replay == null || replay.size() == 0) {
                                            toast("没有更多数据了");
                                            page_a--;
                                            return;
                                        } else {
                                            newsDetailsAdp.addData(replay);
                                        }
                                    }
                                    // Redraws the list after it has been replaced or extended.
                                    newsDetailsAdp.notifyDataSetChanged();
                                }
                            }
                        } else {
                            toast(map.get("message"));
                        }
                    }
                } else {
                    // A failed request rolls back only pages above 1, so page_a never drops below
                    // 1.
                    if (page_a > 1) {
                        page_a--;
                    }
                    toast("网络连接失败");
                }
            }
        });
    }

    //回复帖子
    private void replay() {
        // The trimmed text is filtered by MinGanCi.getStringContext and then escaped by encode. It
        // is sent with the post id as b_id and the comment id as comment_id.
        String trim = edit_content.getText().toString().trim();
        MinGanCi minGanCi = new MinGanCi();
        String stringContext = minGanCi.getStringContext(this, trim);
        String encode = encode(stringContext);
        WaitDialog.show(me, "数据加载中");
        HttpRequest.POST(this, "https://www.portal.example/index.php/api/Comment/replay", new Parameter()
            .add("token", MyStatic.token)
            .add("b_id", postId)
            .add("comment_id", commentId)
            .add("replay_content", encode), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // The wait dialog is closed first, on error as well as on success.
                WaitDialog.dismiss();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // On success the input is cleared and page 1 is reloaded so the new reply and
                    // count appear. The server message is shown in both cases.
                    if (map.get("code").equals("1")) {
                        edit_content.setText("");
                        page_a = 1;
                        all_replay();
                    }
                    toast(map.get("message"));
                } else {
                    toast("网络连接失败");
                }
            }
        });
    }

    //点赞  取消点赞
    private void like() {
        // Sends only the token and comment id. The like state shown afterwards comes from is_like
        // and support in the page-1 reload.
        WaitDialog.show(me, "数据加载中");
        HttpRequest.POST(this, "https://www.portal.example/index.php/api/Comment/like", new Parameter()
            .add("token", MyStatic.token)
            .add("comment_id", commentId), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("1")) {
                        page_a = 1;
                        all_replay();
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("网络连接失败");
                }
            }
        });
    }

    //将非Latin-1字符转为Unicode转义形式
    public String encode(String str) {
        StringBuilder sb = new StringBuilder(str.length() * 3);
        for (char c : str.toCharArray()) {
            if (c < 256) {
                sb.append(c);
            } else {
                sb.append("\\u");
                // Each shift and mask takes one 4-bit nibble, from the highest to the lowest.
                // forDigit with radix 16 maps it to '0'-'9' or 'a'-'f'.
                sb.append(Character.forDigit((c >>> 12) & 0xf, 16));
                sb.append(Character.forDigit((c >>> 8) & 0xf, 16));
                sb.append(Character.forDigit((c >>> 4) & 0xf, 16));
                sb.append(Character.forDigit(c & 0xf, 16));
            }
        }
        return sb.toString();
    }

    //解析Unicode转义
    @Override
    public String decode(String str) {
        // Matches a backslash, "u" and exactly four hex digits in either case. Anything else,
        // including shorter sequences, is left as plain text.
        Pattern reUnicode = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher sMatcher = reUnicode.matcher(str);
        StringBuffer sb = new StringBuffer(str.length());
        while (sMatcher.find()) {
            sMatcher.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(sMatcher.group(1), 16))));
        }
        // Copies the text after the last escape. A string with no escapes comes back unchanged.
        sMatcher.appendTail(sb);
        return sb.toString();
    }
}
