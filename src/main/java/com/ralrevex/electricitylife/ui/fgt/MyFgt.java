package com.ralrevex.electricitylife.ui.fgt;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.listener.CallBackStr;
import com.ralrevex.electricitylife.java.moudle.function.IvTvMoudle;
import com.ralrevex.electricitylife.java.moudle.member.MyCenterMoudle;
import com.ralrevex.electricitylife.java.moudle.msg.StatusMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.ui.aty.function.RvAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.login.PersionInfoAty;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;
import com.ralrevex.electricitylife.ui.aty.my.MedalLevelAty;
import com.ralrevex.electricitylife.ui.aty.my.MyCoinActivity;
import com.ralrevex.electricitylife.ui.aty.my.MyIntegralAty;
import com.ralrevex.electricitylife.ui.aty.my.MyQuestionsAndAnswersAty;
import com.ralrevex.electricitylife.ui.aty.my.MyRedAty;
import com.ralrevex.electricitylife.ui.aty.my.PostedResumeAty;
import com.ralrevex.electricitylife.ui.aty.sys.SysSetAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的界面
 */
@Layout(R.layout.fgt_my)
public class MyFgt extends BaseFragment {
    private MyAdapter<IvTvMoudle> mMyAdapterIcon;
    private MyAdapter<String> mAdapterText;
    private CallBackStr mCallBackStr;
    @BindView(R.id.iv_pic)
    ShapedImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_coin_num)
    TextView mTvCoinNum;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_integral_num)
    TextView mTvIntegralNum;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.rv_icon)
    RecyclerView mRvIcon;
    @BindView(R.id.rv_text)
    RecyclerView mRvText;
    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.rl_coin)
    RelativeLayout mRlCoin;
    @BindView(R.id.rl_integral)
    RelativeLayout mRlIntegral;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    @BindView(R.id.tv_my_medal)
    TextView mTvMyMedal;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    @Override
    public void immersionInit() {
        // 沉浸状态栏
        showStatusBar(R.id.fl_my_title);
    }

    @Override
    public void initViews() {
        initIconAdapter();
        initTextAdapter();
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        // 设置下拉刷新
        mRfl.setEnableLoadMore(false);
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 获取个人信息
                http.getHttp("https://www.portal.example/index.php/api/Member/memberCenter");

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreUtils.isLogin()) {
            mRfl.setEnableRefresh(true);
            // 判断是否更新求职信息
            http.getHttp("https://www.portal.example/index.php/api/index/Work_message");
            // 获取个人信息
            http.getHttp("https://www.portal.example/index.php/api/Member/memberCenter");
        } else {
            // 未登录禁用下拉刷新
            mRfl.setEnableRefresh(false);
            mTvName.setText("");
            mTvMyMedal.setText("勋章: 暂未获得");
            mTvCoinNum.setText("0");
            mTvIntegralNum.setText("0");
            mIvPic.setImageResource(R.mipmap.my_head_pic);
        }
    }

    /**
     * 判断未读消息
     */
    private void memberCenter(final ImageView image_gone) {
        HttpRequest.POST(getContext(), "https://www.portal.example/index.php/api/Member/memberCenter", new Parameter().add("token", MyStatic.token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map != null)
                        if ("1".equals(map.get("code"))) {
                            Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                            if (data != null)
                                if (data.get("no_read_msg") != null && !data.get("no_read_msg").equals("0")) {
                                    image_gone.setVisibility(View.VISIBLE);
                                } else {
                                    image_gone.setVisibility(View.GONE);
                                }
                        }
                } else {
                    showToast("网络连接失败");
                }
            }
        });
    }

    /**
     * 监听事件
     */
    @OnClick({R.id.tv_my_medal, R.id.iv_msg, R.id.iv_pic, R.id.rl_coin, R.id.rl_integral})
    public void onViewClicked(View view) {
        if (!SharedPreUtils.isLogin()) {
            //跳转到登录界面
            atyAction(LoginAty.class);
        } else {
            switch (view.getId()) {
                case R.id.iv_msg: // 消息
                    atyAction(SysMsgAty.class);
                    break;
                case R.id.iv_pic: // 头像
                    atyAction(PersionInfoAty.class);
                    break;
                case R.id.rl_coin: // 币
                    atyAction(MyCoinActivity.class);
                    break;
                case R.id.rl_integral: // 积分
                    atyAction(MyIntegralAty.class);
                    break;
                case R.id.tv_my_medal: // 奖章
                    atyAction(MedalLevelAty.class);
                    break;
            }

        }

    }

    /**
     * 成功回调
     */
    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        switch (url) {
            case "https://www.portal.example/index.php/api/Member/memberCenter":
                memberCenter(jsonStr);
                break;

            case "https://www.portal.example/index.php/api/index/Work_message":
                getStatus(jsonStr);
                break;
        }
        mRfl.finishRefresh();
    }

    public void setCallBackStr(CallBackStr callBackStr) {
        mCallBackStr = callBackStr;
    }

    /**
     * 判断有无新的求职信息
     */
    private void getStatus(String jsonStr) {
        StatusMoudle moudle = GsonUtil.GsonToBean(jsonStr, StatusMoudle.class);
        final String jobRead = moudle.getData().getNew_work_log();
        if ("0".equals(jobRead)) {
            MyStatic.isJobRead = true;
        } else {
            // 求职信息红点显示
            MyStatic.isJobRead = false;
            mCallBackStr.CallBack("");
        }
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        mRfl.finishRefresh();
    }

    /**
     * 初始化IconAdapter
     */
    private void initIconAdapter() {
        mMyAdapterIcon = new MyAdapter<IvTvMoudle>(R.layout.item_iv_tv) {
            @Override
            protected void convert(BaseViewHolder helper, IvTvMoudle item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageResource(R.id.iv_icon, item.getId());
            }
        };
        initRv(mRvIcon, mMyAdapterIcon, 4);
        List<IvTvMoudle> list = new ArrayList<>();
        list.add(new IvTvMoudle("已关注我", R.mipmap.icon_pay_attention_to_my));
        list.add(new IvTvMoudle("收藏企业", R.mipmap.icon_collection_enterprise));
        list.add(new IvTvMoudle("已投简历", R.mipmap.icon_applied_resume));
        list.add(new IvTvMoudle("已邀请我", R.mipmap.icon_my_curriculum_vitae));
        mMyAdapterIcon.setNewData(list);
        //点击事件
        mMyAdapterIcon.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!SharedPreUtils.isLogin()) {
                    // 跳转到登陆界面
                    atyAction(LoginAty.class);
                } else {
                    switch (position) {
                        case 0: //已关注我
                            if (is_company_staff()) {
                                showToast("您是在岗员工，暂无法使用此功能!");
                            } else {
                                atyAction(RvAty.class, "attention_to_my");
                            }
                            break;
                        case 1:// 收藏企业
                            if (is_company_staff()) {
                                showToast("您是在岗员工，暂无法使用此功能!");
                            } else {
                                atyAction(RvAty.class, "corporate_collection");
                            }
                            break;
                        case 2:// 已投简历
                            if (is_company_staff()) {
                                showToast("您是在岗员工，暂无法使用此功能!");
                            } else {
                                atyAction(PostedResumeAty.class, "postedResume");
                            }
                            break;
                        case 3: // 已邀请我
                            if (is_company_staff()) {
                                showToast("您是在岗员工，暂无法使用此功能!");
                            } else {
                                atyAction(PostedResumeAty.class, "business_invitation");
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 初始化TextAdapter
     */
    private void initTextAdapter() {
        mAdapterText = new MyAdapter<String>(R.layout.item_tv_more) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
                ImageView image_gone = helper.itemView.findViewById(R.id.image_gone);

                if (item.equals("我的问答")) {
                    memberCenter(image_gone);
                }
                if (helper.getAdapterPosition() == mAdapterText.getItemCount() - 1) {
                    helper.setVisible(R.id.v_line_left12, false);
                } else {
                    helper.setVisible(R.id.v_line_left12, true);
                }
            }
        };
        initRv(mRvText, mAdapterText);
        List<String> listText = new ArrayList<>();
        listText.add("我的简历");
        listText.add("我的红包");
        listText.add("我的问答");
        listText.add("邀请好友");
        listText.add("系统设置");
        mAdapterText.setNewData(listText);
        //点击事件
        mAdapterText.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!SharedPreUtils.isLogin()) {
                    // 跳转到登陆界面
                    atyAction(LoginAty.class);
                } else {
                    switch (position) {
                        case 0: // 我的简历
                            atyAction(PersionInfoAty.class);
                            break;
                        case 1://我的红包
                            atyAction(MyRedAty.class);
                            break;
                        case 2://我的问答
                            atyAction(MyQuestionsAndAnswersAty.class);
                            break;
                        case 3://邀请好友
                            atyAction(MyIntegralAty.class);
                            break;
                        case 4://系统设置
                            atyAction(SysSetAty.class);
                            break;
                    }
                }
            }
        });
    }


    /**
     * 用户信息
     */
    private void memberCenter(String jsonStr) {
        MyCenterMoudle bean = GsonUtil.GsonToBean(jsonStr, MyCenterMoudle.class);
        MyCenterMoudle.DataBean data = bean.getData();
        // 昵称
        mTvName.setText(data.getNickname());
        // 币
        mTvCoinNum.setText(data.getAll_coin());
        // 积分
        mTvIntegralNum.setText(data.getIntegral());
        // 奖章等级
        switch (data.getMedal()) {
            case "0":
                mTvMyMedal.setText("勋章: 暂未获得");
                break;
            case "1":
                mTvMyMedal.setText("勋章: 合格勋章");
                break;
            case "2":
                mTvMyMedal.setText("勋章: 精英勋章");
                break;
            case "3":
                mTvMyMedal.setText("勋章: 优秀勋章");
        }
        // 未读消息
        MyStatic.isMsgRead = data.getNo_read_msg() != 0;
        mIvMsg.setSelected(MyStatic.isMsgRead);
        // 头像
        GetPicUtils.getPic(contextAty, data.getHead_pic(), mIvPic, R.mipmap.my_head_pic);

    }

    public static boolean is_company_staff() {
        return MyStatic.is_company_staff.equals("1");
    }


}
