/*
 * Drives the app's home screen. An index request runs on every resume and on each pull-to-refresh,
 * and `onComplete` parses the reply into `mDataBean`. `setView` then fills the ad banner, two
 * auto-scrolling activity lists, the middle video list, the bottom job list and the current-course
 * card. `bbs` sends its own POST and, when `page_a` is 1, switches between the learn-state panels
 * and fills the comment feed in `homeBbsAdp`. `initDatas` must create the adapters before any
 * response arrives. Row click handlers index the stored lists (`normal`, `history`, `path`) by
 * adapter position, so those lists must be the same ones given to the adapters.
 */
package com.ralrevex.electricitylife.ui.fgt;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.moudle.my.HomeMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.java.views.ScollLinearLayoutManager;
import com.ralrevex.electricitylife.ui.adapter.JobAdapter;
import com.ralrevex.electricitylife.ui.adapter.HomeBbsAdp;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoInfoAty;
import com.ralrevex.electricitylife.ui.aty.curriculum.VideoPlayActivity;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.aty.home.HistoryActivity;
import com.ralrevex.electricitylife.ui.aty.home.MessageReplyAty;
import com.ralrevex.electricitylife.ui.aty.home.NormalActivity;
import com.ralrevex.electricitylife.ui.aty.home.RewardRulesAty;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.login.LoginAty;
import com.ralrevex.electricitylife.ui.aty.msg.SysMsgAty;
import com.ralrevex.electricitylife.ui.aty.my.MedalLevelAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Layout(R.layout.fgt_home_page)
public class HomePageFgt extends BaseFragment {

    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    @BindView(R.id.tv_learn)
    TextView mTvLearn;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.rv_one)
    RecyclerView mRvOne;
    @BindView(R.id.rv_two)
    RecyclerView mRvTwo;
    @BindView(R.id.tv_title_group)
    TextView mTvTitleGroup;
    @BindView(R.id.tv_title_child)
    TextView mTvtitleChild;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.rv_bottom)
    RecyclerView mRvBottom;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    Unbinder unbinder;

    /**
     * Values copied from the most recently clicked upcoming-activity row; only the id, title and
     * content are put into the bundle for the detail screen.
     */
    private String NormalTitle;
    private String NormalStartTime;
    private String NormalEndTime;
    private String NormalAddress;
    private String NormalContext;
    private String NormalId;
    /**
     * Same as the Normal fields, but filled from a clicked history row and passed on to the
     * history detail screen.
     */
    private String HistoryTitle;
    private String HistoryStartTime;
    private String HistoryEndTime;
    private String HistoryAddress;
    private String HistoryContext;
    private String HistoryId;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_animation)
    RelativeLayout mRlAnimation;
    @BindView(R.id.image_envelopes)
    ImageView imageEnVelopes;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.rv_middle)
    RecyclerView mRvMiddle;
    @BindView(R.id.ll_video)
    LinearLayout mLlVideo;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_head)
    ShapedImageView mIvHead;
    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.layout_banner_carouse)
    CarouselView mLayoutBannerCarouse;
    @BindView(R.id.rl_show1)
    RelativeLayout mRlShow1;
    @BindView(R.id.rl_show2)
    RelativeLayout mRlShow2;
    @BindView(R.id.rl_show3)
    RelativeLayout mRlShow3;

    /**
     * Adapters for the two stacked activity lists in `mRvOne` and `mRvTwo`, which the timer in
     * `getRvTop` scrolls in step.
     */
    private MyAdapter<HomeMoudle.DataBean.Normal_activity> mNormalAdapter;//一行布局
    private MyAdapter<HomeMoudle.DataBean.History> mHistoryAdapter;//二行布局
    /**
     * Created once, the first time `getRvTop` runs, so later refreshes do not start a second
     * repeating task; cancelled in `onDestroy`.
     */
    private Timer mTimer;
    /**
     * `bbs` replaces the feed and updates the learn-state panels only when this is 1; any other
     * value makes it append comments to the feed instead.
     */
    private int page_a = 1;

    // RecyclerView的Adapter
    private HomeBbsAdp homeBbsAdp;

    /**
     * 底部数据
     */
    private JobAdapter mJobAdapter = null;
    /**
     * Adapter for the middle video list; its child clicks read `path` by position.
     */
    private MyAdapter<HomeMoudle.DataBean.PathBean> mMiddeleAdapter;

    /**
     * Last parsed sections of the index reply. Click handlers index these by adapter position, so
     * each must be the same list passed to `setNewData`.
     */
    private List<HomeMoudle.DataBean.PathBean> path;
    private HomeMoudle.DataBean.CourseBean course;
    private List<JobMoudle> company_list;
    private List<HomeMoudle.DataBean.AdvertBean> advert;
    private List<HomeMoudle.DataBean.Normal_activity> normal;
    private List<HomeMoudle.DataBean.History> history;
    private HomeMoudle.DataBean mDataBean;
    @BindView(R.id.iv_pic_3)
    ImageView iv_pic_3;
    @BindView(R.id.text_qiye)
    TextView text_qiye;
    @BindView(R.id.tv_learn_3)
    TextView tv_learn_3;
    @BindView(R.id.tv_title_child_3)
    TextView tv_title_child_3;
    @BindView(R.id.tv_title_group_3)
    TextView tv_title_group_3;
    @BindView(R.id.text_rule)
    TextView textRule;


    @Override
    public void immersionInit() {
    }

    @Override
    public void initViews() {


    }

    /**
     * 两行列表自动滚动的位置与上限
     */
    private int current = 0;
    /**
     * Index at which the auto-scroll of the two top lists wraps back to position 0.
     */
    private int rvTopNum = 10;

    /**
     * Builds the adapters once, before any index response can reach `setView`, because the
     * `getRv*` methods only call `setNewData` on adapters that already exist.
     */
    @Override
    public void initDatas() {
        initBottomAdapter();
        initTopAdapterOne();
        initTopAdapterTwo();
        initMiddleAdapter();
    }

    @Override
    protected void requestData() {
        // Only pull-to-refresh is enabled. A refresh re-requests the index, and `onComplete`,
        // `onError` or `onException` ends the refresh animation.
        mRfl.setEnableLoadMore(false);
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                http.getHttp("https://www.appserver.example/index.php/api/index/index");

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the home data each time the fragment resumes, so returning from another screen
        // shows fresh content.
        http.getHttp("https://www.appserver.example/index.php/api/index/index");
        // The message icon's selected state mirrors the shared static read flag.
        mIvMsg.setSelected(MyStatic.isMsgRead);
        bbs();
    }

    @OnClick({R.id.image_envelopes, R.id.iv_msg,R.id.text_rule,R.id.tv_learn_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_envelopes:
                // Moves focus to the bottom list from a tap on the envelope image; a
                // NestedScrollView scrolls a focused child into view.
                mRvBottom.setFocusable(true);
                mRvBottom.requestFocus();
                mRvBottom.setFocusableInTouchMode(true);
                mRvBottom.requestFocusFromTouch();
                break;
            case R.id.iv_msg:
                atyAction(SysMsgAty.class);
                break;
            case R.id.text_rule:
                atyAction(RewardRulesAty.class);
                break;
            case R.id.tv_learn_3:
                atyAction(MedalLevelAty.class);
                break;
        }
    }

    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        super.onComplete(requestUrl, jsonStr);

        // Only the index URL is handled here, while the refresh is finished for any URL that
        // completes.
        switch (requestUrl) {
            case "https://www.appserver.example/index.php/api/index/index":
                HomeMoudle gsonData = GsonUtil.GsonToBean(jsonStr, HomeMoudle.class);
                // `setView` reads every section from this bean, so it has to be stored before that
                // call.
                mDataBean = gsonData.getData();
                setView();
                break;

        }
        mRfl.finishRefresh();
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        // The refresh layout is checked for null because an error callback can arrive when the
        // view is not bound.
        if (mRfl != null) {
            mRfl.finishRefresh();
        }
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        if (mRfl != null) {
            mRfl.finishRefresh();
        }
    }

    /**
     * 页面展示所有View
     */
    private void setView() {
        initLunboBanner();
        getRvTop();

        getRvMiddele();
        getRvBottom();

        getStudy();
    }

    /**
     * 广告banner
     */
    private void initLunboBanner() {

        // With adverts, there is one banner page per advert and each page loads that advert's
        // `file_id` image; for example, 4 adverts give 4 pages. With a null or empty list, three
        // local placeholder pages are shown.
        advert = mDataBean.getAdvert();
        if (advert != null && advert.size() > 0) {
            mLayoutBannerCarouse.setImageListener(new ImageListener() {
                @Override
                public void setImageForPosition(int position, ImageView imageView) {
                    String url = advert.get(position).getFile_id();
                    GetPicUtils.getCirclePic(contextAty, url, imageView,
                            R.mipmap.load_big, 0);
                }
            });
            mLayoutBannerCarouse.setPageCount(advert.size());
            mLayoutBannerCarouse.setImageClickListener(new ImageClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
        } else {
            int[] res = new int[]{R.mipmap.load_big,
                    R.mipmap.load_big,
                    R.mipmap.load_big};
            mLayoutBannerCarouse.setImageListener(new ImageListener() {
                @Override
                public void setImageForPosition(int position, ImageView imageView) {
                    // `position` runs from 0 to `res.length - 1` because the page count is set
                    // from `res.length`.
                    imageView.setImageResource(res[position]);
                }
            });
            mLayoutBannerCarouse.setPageCount(res.length);
            mLayoutBannerCarouse.setImageClickListener(new ImageClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
        }


    }

    private void initTopAdapterOne() {
        mNormalAdapter = new MyAdapter<HomeMoudle.DataBean.Normal_activity>(R.layout.item_normal) {

            @Override
            protected void convert(BaseViewHolder helper, HomeMoudle.DataBean.Normal_activity item) {

                LinearLayout rl_item = helper.getView(R.id.ll_normal);

                // Shifted to a 1-based position so rows alternate starting with white: row 0
                // becomes 1 (odd, white), row 1 becomes 2 (shallow colour).
                int position = helper.getAdapterPosition() + 1;
                if (position % 2 == 0) {
                    rl_item.setBackgroundResource(R.color.colorMainShallow);
                } else {
                    rl_item.setBackgroundResource(R.color.colorWhite);
                }

                helper.setText(R.id.tv_normal_title, item.getTitle());

                //加载图片
                helper.setImageResource(R.id.img_normal, R.mipmap.normal);
            }
        };
        // The timer in `getRvTop` drives the smooth scrolling of this list through this layout
        // manager.
        ScollLinearLayoutManager layoutManager = new ScollLinearLayoutManager(contextAty);
        initRv(mRvOne, mNormalAdapter);
        mRvOne.setLayoutManager(layoutManager);
        mNormalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reacts only when the clicked view is the row's root layout.
                if (view.getId() == R.id.ll_normal) {

                    // Reads from `normal`, the list given to the adapter in `getRvTop`, so
                    // `position` lines up with what is shown.
                    NormalId = normal.get(position).getActivity_id();
                    NormalTitle = normal.get(position).getTitle();
                    NormalStartTime = normal.get(position).getStart_time();
                    NormalEndTime = normal.get(position).getEnd_time();
                    NormalAddress = normal.get(position).getAddress();
                    NormalContext = normal.get(position).getContent();

                    Bundle bundle = new Bundle();
                    bundle.putString("NormalId", NormalId);
                    bundle.putString("NormalTitle", NormalTitle);
                    bundle.putString("NormalContext", NormalContext);
                    atyAction(NormalActivity.class, bundle);
                }
            }
        });


    }

    private void initTopAdapterTwo() {
        mHistoryAdapter = new MyAdapter<HomeMoudle.DataBean.History>(R.layout.item_history) {

            @Override
            protected void convert(BaseViewHolder helper, HomeMoudle.DataBean.History item) {

                LinearLayout rl_item = helper.getView(R.id.ll_history);

                // Same 1-based parity striping as the upcoming-activity list.
                int position = helper.getAdapterPosition() + 1;
                if (position % 2 == 0) {
                    rl_item.setBackgroundResource(R.color.colorMainShallow);
                } else {
                    rl_item.setBackgroundResource(R.color.colorWhite);
                }

                helper.setText(R.id.tv_title, item.getTitle());

                helper.setImageResource(R.id.img_history, R.mipmap.histroy);
            }
        };
        ScollLinearLayoutManager layoutManager = new ScollLinearLayoutManager(contextAty);
        initRv(mRvTwo, mHistoryAdapter);
        mRvTwo.setLayoutManager(layoutManager);
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the history detail only for clicks on the row root, using the entry in
                // `history` at the clicked position.
                if (view.getId() == R.id.ll_history) {
                    HistoryId = history.get(position).getActivity_id();
                    HistoryTitle = history.get(position).getTitle();
                    HistoryStartTime = history.get(position).getStart_time();
                    HistoryEndTime = history.get(position).getEnd_time();
                    HistoryAddress = history.get(position).getAddress();
                    HistoryContext = history.get(position).getContent();

                    Bundle bundle = new Bundle();
                    bundle.putString("HistoryId", HistoryId);
                    bundle.putString("HistoryTitle", HistoryTitle);
                    bundle.putString("HistoryContext", HistoryContext);
                    atyAction(HistoryActivity.class, bundle);
                }
            }
        });


    }

    /**
     * 两行数据
     */
    private void getRvTop() {
        // Sets the section hint label shown above the activity lists.
        mTvHint.setText("活动报名");
        normal = mDataBean.getNormal_activity();
        history = mDataBean.getHistory();
        // Lets both lists save and restore their view state, such as scroll position, with the
        // view hierarchy.
        mRvOne.setSaveEnabled(true);
        mRvTwo.setSaveEnabled(true);
        mNormalAdapter.setNewData(normal);
        mHistoryAdapter.setNewData(history);

        // Starts at once, then fires every 2000 ms, and keeps running across later refreshes.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // `TimerTask` runs on a background thread, so scrolling is posted to the main
                    // thread, where RecyclerView must be touched.
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // Both lists scroll to the same index and `current` is incremented
                            // once, after the second call. Trace: ticks 1 to 10 scroll to 0
                            // through 9. On the tick where `current` is 10, both lists scroll to 0
                            // and `current` is reset. The next tick scrolls to 0 again and sets
                            // `current` to 1.
                            if (current != rvTopNum) {
                                // The null checks on the list views are repeated on each tick
                                // because the timer task can run when the list views are not
                                // bound.
                                if (mRvOne != null && mRvTwo != null) {
                                    mRvOne.smoothScrollToPosition(current);
                                    mRvTwo.smoothScrollToPosition(current++);

                                }
                            } else {
                                if (mRvOne != null && mRvTwo != null) {
                                    mRvOne.smoothScrollToPosition(current = 0);
                                    mRvTwo.smoothScrollToPosition(current = 0);

                                }
                            }

                        }
                    });
                }
            }, 0, 2000);
        }
    }

    /**
     * 中间视频列表
     */
    private void initMiddleAdapter() {
        mMiddeleAdapter = new MyAdapter<HomeMoudle.DataBean.PathBean>(R.layout.item_video) {
            @Override
            protected void convert(BaseViewHolder helper, HomeMoudle.DataBean.PathBean item) {
                // A local placeholder background is set first so the row shows something while
                // `file_id` loads.
                helper.getView(R.id.iv_pic).setBackgroundResource(R.mipmap.load);
                // Registers the company label and the row background as child-click targets; the
                // listener below tells them apart by view id.
                helper.setText(R.id.tv_company, item.getName())
                        .addOnClickListener(R.id.tv_company)
                        .addOnClickListener(R.id.rl_bg);
                ImageView ivPic = helper.getView(R.id.iv_pic);
                GetPicUtils.getPic(contextAty, item.getFile_id(), ivPic, R.mipmap.load);
            }
        };
        initRv(mRvMiddle, mMiddeleAdapter, 0);
        mMiddeleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_bg) {
                    // An empty video URL shows a toast instead of opening the player. A null or
                    // empty title becomes "" so the player always receives a string.
                    String videoUrl =  path.get(position).getPath();
                    path.get(position).getFile_id();
                    String videoTitle = path.get(position).getName();
                    if (TextUtils.isEmpty(videoUrl)) {
                        showToast("该视频地址为空");
                    } else {
                        if (TextUtils.isEmpty(videoTitle)) {
                            videoTitle = "";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl",videoUrl);
                        bundle.putString("videoTitle",videoTitle);
                        atyAction(VideoPlayActivity.class,bundle);
                    }
                } else if (view.getId() == R.id.tv_company) {
                    // Opens the company screen under the same "param" key the bottom feed uses,
                    // but only when the item carries a company id.
                    String companyId = path.get(position).getCompany_id();
                    if (TextUtils.isEmpty(companyId)) {
                        showToast("公司id是空的");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("param", companyId);
                        atyAction(JobInfoAty.class, bundle);
                    }
                }
            }
        });
    }

    private void getRvMiddele() {
        path = mDataBean.getPath();
        mMiddeleAdapter.setNewData(path);
    }

    /**
     * 底部数据展示
     */
    private void initBottomAdapter() {
        // The bottom list gets a vertical layout manager and the job adapter first; then
        // `homeBbsAdp` is set as the adapter of the same RecyclerView.
        mRvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        mJobAdapter = new JobAdapter(R.layout.item_home_bottom);
        initRv(mRvBottom, mJobAdapter);
        // Starts the first feed request as soon as the bottom views are prepared.
        bbs();

        homeBbsAdp = new HomeBbsAdp(R.layout.item_rv_1);
        mRvBottom.setAdapter(homeBbsAdp);

        homeBbsAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // `getViewByPosition` looks up the clicked row's views; only the expand-toggle
                // branch uses them, to swap the short and full text.
                List<Map<String, String>> data = homeBbsAdp.getData();
                TextView text_gone = (TextView) homeBbsAdp.getViewByPosition(mRvBottom, position, R.id.text_gone);
                TextView text_context_1 = (TextView) homeBbsAdp.getViewByPosition(mRvBottom, position, R.id.text_context_1);
                TextView text_context_2 = (TextView) homeBbsAdp.getViewByPosition(mRvBottom, position, R.id.text_context_2);
                if (data != null) {
                    if (view.getId()== R.id.text_share){
                        atyAction(ShareAty.class);
                    }else if (view.getId() == R.id.text_context_1 ||view.getId()==R.id.text_message||view.getId() == R.id.text_context_2) {//判空
                        if (!isNull(homeBbsAdp.getData().get(position).get("id"))) {
                            String id = homeBbsAdp.getData().get(position).get("id");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            atyAction(MessageReplyAty.class, bundle);
                        }

                    } else if (view.getId() == R.id.ll_gongsi) {
                        if (!isNull(homeBbsAdp.getData().get(position).get("company_id"))) {
                            String id = homeBbsAdp.getData().get(position).get("company_id");
                            Bundle bundle = new Bundle();
                            bundle.putString("param", id);
                            atyAction(JobInfoAty.class, bundle);
                        }

                    } else if (view.getId() == R.id.text_gone) {

                        // The label works as a toggle. "全文" (full text) hides the short text,
                        // shows the full one and becomes "收起" (collapse); any other label restores
                        // the short text and sets the label back to "全文".
                        if (text_gone.getText().toString().equals("全文")) {

                            text_context_1.setVisibility(View.GONE);
                            text_context_2.setVisibility(View.VISIBLE);
                            text_gone.setText("收起");
                        } else {
                            text_context_1.setVisibility(View.VISIBLE);
                            text_context_2.setVisibility(View.GONE);
                            text_gone.setText("全文");
                        }
                    }
                }
            }
        });
    }

    private void getRvBottom() {
        // Pushes the company section into the job adapter; the adapter takes its rows from this
        // list.
        company_list = mDataBean.getCompany_list();
        mJobAdapter.setNewData(company_list);
    }

    private void getStudy() {
        course = mDataBean.getCourse();
        // Labels join two course fields with ": "; for example, "Chapter 2" and "Wiring" become
        // "Chapter 2: Wiring".
        String group = course.getZhangjie() + ": " + course.getTypename();
        String child = course.getKecheng() + ": " + course.getClassname();
        mTvTitleGroup.setText(group);
        mTvtitleChild.setText(child);
        String url = course.getClass_pic();
        GetPicUtils.getCirclePic(contextAty, url, mIvPic,
                R.mipmap.load_big, 0);
        mTvLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to login; otherwise the course detail
                // opens.
                if (!SharedPreUtils.isLogin()) {
                    atyAction(LoginAty.class);
                } else {
                    // An empty course id falls back to "1".
                    String courseId = TextUtils.isEmpty(course.getId()) ? "1" : course.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("param", courseId);
                    atyAction(VideoInfoAty.class, bundle);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating scroll task; the timer only exists if `getRvTop` has run at least
        // once.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Posts the token and page to the index endpoint. A network error shows a connection toast. A
     * reply whose "code" is not "1" shows the server's "message". On success the "data" map drives
     * the learn-state panels and the comment feed.
     */
    private void bbs() {

        HttpRequest.POST(contextAty, "https://www.appserver.example/index.php/api/index/index",
                new Parameter()
                        .add("token", MyStatic.token)
                        .add("page", String.valueOf(page)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {

                        if (error == null) {
                            Map<String, String> result = JSONUtils.parseKeyAndValueToMap(response);
                            if (result != null) {
                                if (result.get("code").equals("1")) {
                                    Map<String, String> data = JSONUtils.parseKeyAndValueToMap(result.get("data"));
                                    if (data != null) {
                                        // On the first page, a "learn_state" of "0" shows panel 2
                                        // and hides panel 3. Any other value shows panel 3 with a
                                        // medal picture chosen from "medal": "1" and "2" each have
                                        // their own image, and every other value gets the third.
                                        if (page_a == 1) {
                                            Log.d("zdl","========aaaaa========"+data.get("learn_state"));
                                            if (data.get("learn_state").equals("0")){
                                                mRlShow2.setVisibility(View.VISIBLE);
                                                mRlShow3.setVisibility(View.GONE);
                                            }else{
                                                mRlShow3.setVisibility(View.VISIBLE);
                                                mRlShow2.setVisibility(View.GONE);
                                                Map<String, String> grade = JSONUtils.parseKeyAndValueToMap(data.get("grade"));
                                                if (grade!=null){

                                                    if (grade.get("medal").equals("1")){
                                                        Glide.with(getContext()).load(R.mipmap.medal_qualified_samll_grey).into(iv_pic_3);
                                                    }else if (grade.get("medal").equals("2")){
                                                        Glide.with(getContext()).load(R.mipmap.medal_elite_small_grey).into(iv_pic_3);
                                                    }else {
                                                        Glide.with(getContext()).load(R.mipmap.medal_excellent_small_grey).into(iv_pic_3);
                                                    }

                                                    tv_title_group_3.setText(grade.get("content"));
                                                    tv_title_child_3.setText(grade.get("s_content"));
                                                }
                                            }
                                            ArrayList<Map<String, String>> comment_listMap = JSONUtils.parseKeyAndValueToMapList(data.get("comment_list"));
                                            // When the first page has no comments, a toast is
                                            // shown and the method returns before `setNewData`, so
                                            // the feed keeps whatever it already shows.
                                            if (comment_listMap == null || comment_listMap.size() == 0 ) {

                                                showToast("暂无数据");
                                                return;
                                            }

                                            homeBbsAdp.setNewData(comment_listMap);
                                        } else {
                                            // On later pages an empty or missing comment list
                                            // shows a "no more data" toast and returns without
                                            // changing the feed; otherwise the new comments are
                                            // appended.
                                            if (JSONUtils.parseKeyAndValueToMapList(data.get("comment_list")) == null || JSONUtils.parseKeyAndValueToMapList(data.get("comment_list")).size() == 0) {
                                                showToast("没有更多数据");
                                                return;
                                            }

                                            homeBbsAdp.addData(JSONUtils.parseKeyAndValueToMapList(data.get("comment_list")));
                                        }
                                        //刷新适配器的数据集合
                                        homeBbsAdp.notifyDataSetChanged();
                                    }
                                } else {
                                    showToast(result.get("message"));
                                }
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }
                });
    }


}
