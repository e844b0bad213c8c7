/*
 * Shows a learning-map screen: a grid of lesson nodes from the progress endpoint, and a ranking
 * list with the user's coin total from the ranking endpoint. Both requests go out on every resume
 * and on pull-to-refresh. Their replies come back through onComplete, which sends each reply to a
 * parser by its request URL and then ends the refresh animation. initDatas must build the ranking
 * adapter before any ranking reply is parsed, because that parser writes straight into it. The
 * static MyStatic.cl_id and MyStatic.isTestResult flags decide whether the ranking request carries
 * an id and whether the coin count animates; this screen clears both once they are used.
 */
package com.ralrevex.electricitylife.ui.fgt;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseFragment;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.moudle.Learn.LearnMatchMoudle;
import com.ralrevex.electricitylife.java.moudle.Learn.MapProgressMoudle;
import com.ralrevex.electricitylife.java.moudle.Learn.MapProgressGroupedMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.NumAnimatorUtils;
import com.ralrevex.electricitylife.ui.adapter.StudyMapAdapter;
import com.ralrevex.electricitylife.ui.aty.curriculum.CurriculumInfoAty;
import com.ralrevex.electricitylife.ui.aty.my.MyCoinActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description 课程进度
 */
@Layout(R.layout.fgt_learning_progress)
public class LearningProgressFgt extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.v_status_bar)
    View mVStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_match)
    TextView mTvMatch;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.rv_down)
    RecyclerView mRvDown;
    @BindView(R.id.rfl)
    SmartRefreshLayout mRfl;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    Unbinder unbinder;
    /**
     * Created once in initRVBottom; getLearnMatchJson uses it without a null check, so it must
     * exist before the first ranking reply.
     */
    private MyAdapter<LearnMatchMoudle.DataBean.PaimingListBean> mAdapterDown = null;
    private StudyMapAdapter mAdapterTop = null;
    /**
     * Lessons from every group of the progress reply, flattened in group order and rebuilt on each
     * non-empty reply.
     */
    private List<MapProgressGroupedMoudle.DataBean.SpeedBean.SonBean> mLessonList;
    /**
     * One flat node per lesson, in the same order as mLessonList, passed to the top adapter.
     */
    private List<MapProgressMoudle.DataBean.SpeedBean> mNodeList;

    /**
     * 沉浸式状态栏
     */
    @Override
    public void immersionInit() {
        // Reserves status-bar space on the fl_title view.
        showStatusBar(R.id.fl_title);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {
        // Builds only the ranking list here; the top grid's adapter is created later, on each
        // progress reply.
        initRVBottom();
    }

    /**
     * Only wires the pull gesture; the first load comes from onResume.
     */
    @Override
    protected void requestData() {
        //关闭上拉加载功能
        mRfl.setEnableLoadMore(false);
        //下拉刷新
        mRfl.setOnRefreshListener(new OnRefreshListener() {
            // A pull fires both requests; onComplete, onError or onException for either one ends
            // the refresh animation.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //学习地图底部排名
                http.getHttp("https://www.studymap.example/index.php/api/StudySpeed/paiming");
                //地图进度
                http.getHttp("https://www.studymap.example/index.php/api/StudySpeed/index");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // With a pending id, the ranking is requested with that id only when a test result is also
        // waiting. The id is then cleared, so the next resume sends the plain request. With a
        // pending id but no test result, this resume sends no ranking request.
        if (!TextUtils.isEmpty(MyStatic.cl_id)) {
            if (MyStatic.isTestResult) {
                http.getHttp("https://www.studymap.example/index.php/api/StudySpeed/paiming", LEARN_MATCH_URL_CODE,
                        MyStatic.cl_id);
                MyStatic.cl_id = "";
            }
        } else {
            //学习地图底部排名
            http.getHttp("https://www.studymap.example/index.php/api/StudySpeed/paiming");
        }
        //地图进度
        http.getHttp("https://www.studymap.example/index.php/api/StudySpeed/index");

    }

    /**
     * iv_msg and tv_right both open CurriculumInfoAty; tv_num and tv_hint both open
     * MyCoinActivity.
     */
    @OnClick({R.id.iv_msg, R.id.tv_num, R.id.tv_left, R.id.tv_right, R.id.tv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                atyAction(CurriculumInfoAty.class);
                break;
            case R.id.tv_num:
            case R.id.tv_hint:
                atyAction(MyCoinActivity.class);
                break;
            case R.id.tv_left:
                // Scrolls so the ranking header lands 65 dp below the top. Example: tv_match at
                // screen y 900 px and 65 dp as 195 px at density 3 give a scroll target of 705.
                int[] leftLocation = new int[2];
                mTvMatch.getLocationOnScreen(leftLocation);
                mNsv.smoothScrollTo(0, leftLocation[1] - SmartUtil.dp2px(65));
                break;
            case R.id.tv_right:
                atyAction(CurriculumInfoAty.class);
                break;
        }
    }


    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        super.onComplete(requestUrl, jsonStr);
        // Matches on the exact URL strings used in the requests, so a changed URL must be changed
        // in both places.
        switch (requestUrl) {
            case "https://www.studymap.example/index.php/api/StudySpeed/index":
                getJson(jsonStr);
                break;
            case "https://www.studymap.example/index.php/api/StudySpeed/paiming":
                getLearnMatchJson(jsonStr);
                break;
        }
        // Runs after either parser, and also for a URL that matches neither case.
        mRfl.finishRefresh();
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        super.onError(requestUrl, error);
        mRfl.finishRefresh();
    }

    @Override
    public void onException(Exception error) {
        super.onException(error);
        mRfl.finishRefresh();
    }

    /**
     * 地图进度解析
     */
    private void getJson(String jsonStr) {
        MapProgressGroupedMoudle moudle = GsonUtil.GsonToBean(jsonStr, MapProgressGroupedMoudle.class);
        // An empty section list returns early and leaves the previous grid and lists as they were.
        if (moudle.getData().getSpeed().size() == 0) {
            return;
        }
        mLessonList = new ArrayList<>();
        // Example: groups with 3 and 2 lessons give 5 entries, with the first group's lessons
        // first.
        for (int i = 0; i < moudle.getData().getSpeed().size(); i++) {
            mLessonList.addAll(moudle.getData().getSpeed().get(i).getSon());
        }

        mNodeList = new ArrayList<>();
        for (int i = 0; i < mLessonList.size(); i++) {
            MapProgressGroupedMoudle.DataBean.SpeedBean.SonBean sonBean = mLessonList.get(i);
            // Copies seven fields from each lesson into the flat node type that StudyMapAdapter is
            // built with.
            MapProgressMoudle.DataBean.SpeedBean speedBean = new MapProgressMoudle.DataBean.SpeedBean(sonBean.getName(),
                    sonBean.getJie(), sonBean.getId(), sonBean.getIs_parent(),
                    sonBean.getIs_study(), sonBean.getClass_last(), sonBean.getIs_sort());
            mNodeList.add(speedBean);
        }
        // A fresh adapter is made on each non-empty reply and attached through initRv with the
        // argument 4.
        mAdapterTop = new StudyMapAdapter(R.layout.item_progress, mNodeList);
        initRv(mRvTop, mAdapterTop, 4);
        mAdapterTop.setNewData(mNodeList);
    }


    /***
     *  学习进度排名信息列表解析
     */
    private void getLearnMatchJson(String jsonStr) {
        LearnMatchMoudle moudle = GsonUtil.GsonToBean(jsonStr, LearnMatchMoudle.class);
        String studyMoneyNum = moudle.getData().getMylist().getAll_coin();
        mAdapterDown.setNewData(moudle.getData().getPaiming_list());


        // An empty all_coin shows 0 instead of a blank count.
        mTvNum.setText(TextUtils.isEmpty(studyMoneyNum) ? "0" : studyMoneyNum);
        String picUrl = moudle.getData().getMylist().getFile_id();
        // The user's picture from mylist goes into the header background, with load_big passed as
        // the placeholder.
        GetPicUtils.getPic(contextAty, picUrl, mIvBg, R.mipmap.load_big);


        // After a test, the count animates from old_coin to new_coin with a duration argument of
        // 2000. The flag is then reset, so later replies show the plain total. A non-numeric old
        // or new value makes Integer.parseInt throw NumberFormatException before the flag is
        // reset.
        if (MyStatic.isTestResult) {
            int old_coin = Integer.parseInt(moudle.getData().getOld_coin());
            int new_coin = Integer.parseInt(moudle.getData().getNew_coin());
            NumAnimatorUtils.runInt(this.mTvNum, old_coin, new_coin, 2000);

            MyStatic.isTestResult = false;
        } else {
            mTvNum.setText(TextUtils.isEmpty(studyMoneyNum) ? "0" : studyMoneyNum);

        }


    }


    /***
     * 学习进度排名列表
     */
    private void initRVBottom() {
        mAdapterDown = new MyAdapter<LearnMatchMoudle.DataBean.PaimingListBean>(R.layout.item_score) {
            @Override
            protected void convert(BaseViewHolder helper, LearnMatchMoudle.DataBean.PaimingListBean item) {
                // The adapter position sets the rank shown, counting from one: position 0 is rank
                // 1.
                int position = helper.getAdapterPosition();
                Log.d("LearningProgressFgt", position + "");
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_num, item.getAll_coin());
                helper.setText(R.id.tv_date, item.getUpdate_time());
                helper.setText(R.id.tv_ranking, (position + 1) + "");
                ImageView mIvPic = helper.getView(R.id.iv_head);
                // my_head_pic is the default passed in case the head picture is missing or fails
                // to load.
                GetPicUtils.getPic(contextAty, item.getHead_pic(), mIvPic, R.mipmap.my_head_pic);
                TextView tvRanking = helper.getView(R.id.tv_ranking);
                TextView tvRanking3 = helper.getView(R.id.tv_ranking_3);
                // Positions 0 to 2 hide the number and show the score_1 to score_3 medal on
                // tv_ranking_3. From position 3 on, the plain number is shown, for example 4.
                // Every branch sets both views, because RecyclerView reuses rows and a reused
                // medal row would otherwise keep its old state.
                switch (position) {
                    case 0:
                        tvRanking3.setBackgroundResource(R.mipmap.score_1);
                        tvRanking.setVisibility(View.INVISIBLE);
                        tvRanking3.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvRanking3.setBackgroundResource(R.mipmap.score_2);
                        tvRanking.setVisibility(View.INVISIBLE);
                        tvRanking3.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvRanking3.setBackgroundResource(R.mipmap.score_3);
                        tvRanking.setVisibility(View.INVISIBLE);
                        tvRanking3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvRanking.setVisibility(View.VISIBLE);
                        tvRanking3.setVisibility(View.INVISIBLE);
                        break;
                }

            }
        };
        // Attaches the adapter with no data; rows appear when getLearnMatchJson calls setNewData.
        initRv(mRvDown, mAdapterDown);
    }
}
