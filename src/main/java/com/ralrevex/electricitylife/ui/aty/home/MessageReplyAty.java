/*
 * Shows one forum post (company logo and name, reward, times, text and images) above a paged list
 * of its comments, and lets the user publish a comment, reply to a comment or like one. initViews
 * finds views and sets up both adapters, initDatas makes the first bbs_info call, and setEvents
 * wires refresh, load-more and clicks. The fields page_a, commentMark and comment_id are shared
 * state: click handlers set them and the request methods read them. Outgoing text passes through
 * MinGanCi and encode before sending; the post text that comes back is run through decode before
 * display.
 */
package com.ralrevex.electricitylife.ui.aty.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ralrevex.electricitylife.java.utils.GlideUtils;
import com.ralrevex.electricitylife.java.utils.MinGanCi;
import com.ralrevex.electricitylife.ui.adapter.ImageViewAdp;
import com.ralrevex.electricitylife.ui.adapter.MessageReplyAdp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Layout(R.layout.aty_message_reply)
public class MessageReplyAty extends BaseReplyAty {

    private MessageReplyAdp messageReplyAdp;
    private RecyclerView recyclerView;
    private LinearLayout ll_replay_1;
    private EditText edit_content;
    private TextView text_publish;
    private TextView text_content;
    private TextView text_com_name;
    private TextView text_reward;
    private TextView text_expire_time;
    private TextView text_create_time;
    private ImageView image_com_logo;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number sent by bbs_info. Page 1 redraws the post header and replaces the comment list,
     * while higher pages append. Load-more raises it before the request, and bbs_info lowers it
     * again when a later page is empty or the request fails.
     */
    private int page_a=1;
    /**
     * 1 makes the send button publish a top-level comment; 2 makes it reply to comment_id. Tapping
     * a comment's text or reply label sets 2, and tapping the post text or a successful reply sets
     * it back to 1.
     */
    private int commentMark=1;
    /**
     * Id of the comment last picked for a reply or a like; replay and like send it.
     */
    private String comment_id="";
    private TextView tv_title;
    private ImageView iv_back;
    private RecyclerView itemRecyclerView;
    /**
     * Image paths of the post, rebuilt on each page-1 load and given to imageViewAdp.
     */
    private List<String> list;
    private ImageViewAdp imageViewAdp;
    /**
     * Post id from the launching intent. It is sent as bbs_id when loading, as b_id when
     * publishing or replying, and passed on to NewsDetailsAty.
     */
    private String id;

    @Override
    public void initViews() {

        list = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        Log.d("==id==", "=======" + id);

        ll_replay_1 = findViewById(R.id.ll_replay_1);
        edit_content = findViewById(R.id.edit_content);
        text_publish = findViewById(R.id.text_publish);
        text_content = findViewById(R.id.text_content);
        text_com_name = findViewById(R.id.text_com_name);
        text_reward = findViewById(R.id.text_reward);
        text_expire_time = findViewById(R.id.text_expire_time);
        text_create_time = findViewById(R.id.text_create_time);
        image_com_logo = findViewById(R.id.image_com_logo);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_title.setText("正文");

        itemRecyclerView = findViewById(R.id.itemRecyclerView);
        // Post images are laid out three per row.
        itemRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        imageViewAdp = new ImageViewAdp(R.layout.item_imageview);
        itemRecyclerView.setAdapter(imageViewAdp);

        messageReplyAdp = new MessageReplyAdp(R.layout.item_message_red);
        recyclerView.setAdapter(messageReplyAdp);

        // Focus is put on this container so the edit box does not start out focused.
        ll_replay_1.setFocusable(true);
        ll_replay_1.requestFocus();
        ll_replay_1.setFocusableInTouchMode(true);
        ll_replay_1.requestFocusFromTouch();
    }

    @Override
    public void initDatas(JumpParameter paramer) {

        // page_a is still 1 here, so this first load fills both the header and the comments.
        bbs_info();

    }

    @Override
    public void setEvents() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to page 1 so bbs_info redraws the header and replaces
                // the list.
                page_a=1;
                bbs_info();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is made; see bbs_info for when it is
                // stepped back.
                page_a++;
                bbs_info();
            }
        });

        text_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the post text switches back to top-level comment mode before the
                // keyboard opens.
                commentMark=1;
                //让EditText获取焦点
                edit_content.requestFocus();
                //获取软件盘的管理者InputMethodManager
                InputMethodManager imm = (InputMethodManager) getSystemService(MessageReplyAty.INPUT_METHOD_SERVICE);
                //调用软件盘管理者方法打开软件盘
                imm.showSoftInput(edit_content, InputMethodManager.SHOW_IMPLICIT);

            }
        });


        text_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty.
                if (BaseActivity.isNull(edit_content.getText().toString().trim())) {
                    toast("内容不能为空");
                } else {
                    String trim = edit_content.getText().toString().trim();
                    MinGanCi minGanCi = new MinGanCi();
                    String stringContext = minGanCi.getStringContext(MessageReplyAty.this,trim);
                    // encode：将汉字转为Unicode
                    String encode = encode(stringContext);
                    toast(decode(encode));
                    Log.d("zdl","============输出文============="+stringContext+"==========="+decode(stringContext));
                    // This dialog stays up until the callback of publish or replay dismisses it.
                    WaitDialog.show(me, "数据加载中...");
                    // commentMark picks the endpoint: 1 publishes on the post, and any other value
                    // replies to comment_id.
                    if (commentMark == 1) {
                        publish(encode);
                    } else {
                        replay(encode);
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        messageReplyAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // All three row views are looked up by adapter position before the branch, because
                // the text_gone toggle needs all of them.
                final TextView text_gone = (TextView) messageReplyAdp.getViewByPosition(recyclerView,position, R.id.text_gone);
                final TextView text_replay_content_1 = (TextView) messageReplyAdp.getViewByPosition(recyclerView,position, R.id.text_replay_content_1);
                final TextView text_replay_content_2 = (TextView) messageReplyAdp.getViewByPosition(recyclerView,position, R.id.text_replay_content_2);
                List<Map<String, String>> data = messageReplyAdp.getData();
                if (data != null && data.get(position)!=null){
                    // text_reply opens NewsDetailsAty and passes this comment's id as userId
                    // together with the post id.
                    if (view.getId() == R.id.text_reply) {
                        Intent intent = new Intent(MessageReplyAty.this, NewsDetailsAty.class);
                        intent.putExtra("userId",data.get(position).get("id"));
                        intent.putExtra("id",id);
                        startActivity(intent);
                    } else if (view.getId() == R.id.text_replay_content_1 || view.getId() == R.id.text_huifu) {
                        // Choosing a comment's text or its reply label makes it the reply target
                        // and opens the keyboard, so the next send goes through replay.
                        comment_id = data.get(position).get("id");
                        commentMark = 2;
                        //让EditText获取焦点
                        edit_content.requestFocus();
                        //获取软件盘的管理者InputMethodManager
                        InputMethodManager imm = (InputMethodManager) getSystemService(MessageReplyAty.INPUT_METHOD_SERVICE);
                        //调用软件盘管理者方法打开软件盘
                        imm.showSoftInput(edit_content, InputMethodManager.SHOW_IMPLICIT);

                    } else if (view.getId() == R.id.text_support) {
                        // A like targets this comment's id; a successful like reloads page 1.
                        comment_id = data.get(position).get("id");
                        like();
                    } else if (R.id.text_gone == view.getId()) {
                        // The label also holds the state. While it reads 全文, a tap swaps which of
                        // the two content views is visible and relabels it 收起; the next tap swaps
                        // them back.
                        if (text_gone.getText().toString().equals("全文")) {
                            text_gone.setText("收起");
                            text_replay_content_1.setVisibility(View.GONE);
                            text_replay_content_2.setVisibility(View.VISIBLE);
                        } else {
                            text_gone.setText("全文");
                            text_replay_content_1.setVisibility(View.VISIBLE);
                            text_replay_content_2.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    /**
     * Posts the token and comment_id. On code 1 it resets to page 1 and reloads; otherwise it
     * shows the server message. No wait dialog is opened for a like.
     */
    private void like() {
        HttpRequest.POST(this, "https://api.forum.example/index.php/api/Comment/like", new Parameter()
                .add("token", MyStatic.token)
                .add("comment_id", comment_id), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("1")) {
                        page_a = 1;
                        bbs_info();
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("网络连接失败");
                }
            }
        });
    }

    /**
     * Sends the escaped text as a reply to comment_id on this post. On code 1 the box is cleared,
     * the mode returns to top-level and page 1 is reloaded. The server message is shown whether
     * the call succeeded or not.
     */
    private void replay(String stringContext) {
        WaitDialog.show(me, "数据加载中");
        HttpRequest.POST(this, "https://api.forum.example/index.php/api/Comment/replay", new Parameter()
                .add("token", MyStatic.token)
                .add("b_id", id)
                .add("comment_id", comment_id)
                .add("replay_content", stringContext), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("1")) {
                        edit_content.setText("");
                        commentMark = 1;
                        page_a = 1;
                        bbs_info();
                    }
                    toast(map.get("message"));
                } else {
                    toast("网络连接失败");
                }
            }
        });
    }

    /**
     * Works like replay but without comment_id. On success it opens a fresh wait dialog, which the
     * bbs_info callback dismisses once the reload returns.
     */
    private void publish(String stringContext) {
        WaitDialog.show(me, "数据加载中");
        HttpRequest.POST(this, "https://api.forum.example/index.php/api/Comment/publish", new Parameter()
                .add("token", MyStatic.token)
                .add("b_id", id)
                .add("replay_content", stringContext), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("1")) {
                        edit_content.setText("");
                        WaitDialog.show(me, "数据加载中...");
                        page_a = 1;
                        bbs_info();
                    }
                    toast(map.get("message"));
                } else {
                    toast("网络连接失败");
                }
            }
        });
    }

    /**
     * Loads one page for the post. Each response first dismisses the wait dialog and ends both the
     * refresh and load-more animations, so every caller can share this method whichever of them
     * started it.
     */
    private void bbs_info() {
        HttpRequest.POST(this, "https://api.forum.example/index.php/api/Comment/bbs_info", new Parameter()
                .add("token", MyStatic.token)
                .add("bbs_id", id)
                .add("page", String.valueOf(page_a)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("1")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        if (page_a == 1) {
                            Map<String, String> content = JSONUtils.parseKeyAndValueToMap(data.get("content"));
                            GlideUtils.originalGraph(MessageReplyAty.this, content.get("com_logo"), image_com_logo);
                            text_create_time.setText(content.get("create_time"));
                            text_expire_time.setText(content.get("expire_time"));
                            text_reward.setText("￥" + content.get("reward"));
                            text_com_name.setText(content.get("com_name"));
                            text_content.setText(decode(content.get("content")));

                            ArrayList<Map<String, String>> contentPic = JSONUtils.parseKeyAndValueToMapList(content.get("content_pic"));
                            // The image list is rebuilt from scratch on each page-1 load; when the
                            // post has no images the grid is hidden.
                            list.clear();
                            if (contentPic.size() != 0) {
                                for (int i = 0; i < contentPic.size(); i++) {
                                    list.add(contentPic.get(i).get("path"));
                                }
                                imageViewAdp.setNewData(list);
                            } else {
                                itemRecyclerView.setVisibility(View.GONE);
                            }

                            Log.d("zdl", "=========" + response);
                            // If the comment array is missing, the method returns here, after the
                            // header and images are filled but before the adapters are notified.
                            if (JSONUtils.parseKeyAndValueToMapList(data.get("comment")) == null) {
                                return;
                            }
                            ArrayList<Map<String, String>> comment = JSONUtils.parseKeyAndValueToMapList(data.get("comment"));
                            if (comment.size() != 0) {
                                messageReplyAdp.setNewData(comment);
                            }
                        } else {
                            if (JSONUtils.parseKeyAndValueToMapList(data.get("comment")) == null) {
                                return;
                            }
                            ArrayList<Map<String, String>> comment = JSONUtils.parseKeyAndValueToMapList(data.get("comment"));
                            // A later page with no comments means the end was reached, so page_a
                            // is stepped back. For example, at page 3 with nothing returned,
                            // page_a drops to 2 and the next load-more asks for page 3 again.
                            if (comment.size() != 0 && comment != null) {
                                messageReplyAdp.addData(comment);
                            } else {
                                page_a--;
                                return;
                            }
                        }

                        messageReplyAdp.notifyDataSetChanged();
                        imageViewAdp.notifyDataSetChanged();

                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    // After a network failure a load-more page is given back so it can be retried;
                    // page 1 is never lowered.
                    if (page_a > 1) {
                        page_a--;
                    }
                    toast("网络连接失败");
                }
            }
        });
    }

    // 汉字转换为Unicode，U+0100 以下的字符原样保留
    public String encode(String gbString){
        // Three times the input length is only a starting size; the builder grows if the escapes
        // need more.
        StringBuilder unicodeBytes = new StringBuilder(gbString.length() * 3);
        for (char c : gbString.toCharArray()) {
            if (c < '\u0100') {
                unicodeBytes.append(c);
            } else {
                unicodeBytes.append("\\u");
                unicodeBytes.append(Character.forDigit(c >>> 12 & 0xf, 16));
                unicodeBytes.append(Character.forDigit(c >>> 8 & 0xf, 16));
                unicodeBytes.append(Character.forDigit(c >>> 4 & 0xf, 16));
                unicodeBytes.append(Character.forDigit(c & 0xf, 16));
            }
        }

        return unicodeBytes.toString();
    }

    // 将字符串中的\\uXXXX转换回字符
    @Override
    public String decode(String ascii){
        Pattern reUnicode = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher matcher = reUnicode.matcher(ascii);
        StringBuffer unicode = new StringBuffer(ascii.length());
        while (matcher.find()) {
            matcher.appendReplacement(unicode, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(unicode);
        return unicode.toString();
    }
}
