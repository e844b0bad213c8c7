/*
 * Settings screen with five fixed rows (change password, change phone, clear cache, feedback,
 * about) and a logout button. requestData builds the rows from the saved account and the measured
 * cache size, gives them to the adapter and maps each row position to an action. convert styles
 * the rows by the same positions. Clearing the cache and logging out both go through a
 * confirmation dialog whose callBack does the work. The shared list lets the cache row be updated
 * in place after clearing.
 */
package com.ralrevex.electricitylife.ui.aty.sys;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.DataCleanUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.moudle.function.TvMoreMoudle;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.ralrevex.electricitylife.java.utils.jpush.JpushUtils;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.login.ForgetPassAty;
import com.ralrevex.electricitylife.ui.aty.login.YzmAty;
import com.ralrevex.electricitylife.ui.dialog.NomalDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

@Layout(R.layout.aty_sys_set)
public class SysSetAty extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    private MyAdapter<TvMoreMoudle> mAdapter;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle(R.string.sys_set);
        mTvComplete.setText(R.string.logout);
    }

    @Override
    public void initDatas() {
        mAdapter = new MyAdapter<TvMoreMoudle>(R.layout.item_tv_more) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, TvMoreMoudle item) {
                helper.setText(R.id.tv_name, item.getName());
                // Hides the inset divider under the last row; with five rows, that is position 4.
                helper.setVisible(R.id.v_line_left12, helper.getAdapterPosition() != mAdapter.getItemCount() - 1);

                // Row 1 (change phone) shows the saved account in colorBlack3 and uses v_line8
                // instead of the inset divider.
                if (helper.getAdapterPosition() == 1) {
                    helper.setVisible(R.id.v_line8, true);
                    helper.setVisible(R.id.v_line_left12, false);
                    helper.setText(R.id.tv_num, item.getNum());
                    helper.setTextColor(R.id.tv_num, getResources().getColor(R.color.colorBlack3));
                    helper.setVisible(R.id.tv_num, true);
                }
                if (helper.getAdapterPosition() == 2) {
                    // The size is greyed only when it equals the exact "0.0Byte" string this class
                    // writes after clearing or after a failed measurement.
                    if ("0.0Byte".equals(item.getNum())) {
                        helper.setTextColor(R.id.tv_num, getResources().getColor(R.color.colorBlack9));
                    } else {
                        helper.setTextColor(R.id.tv_num, getResources().getColor(R.color.colorBlack3));
                    }
                    helper.setText(R.id.tv_num, item.getNum());
                    helper.setVisible(R.id.tv_num, true);
                }
            }
        };
        initRv(mRv, mAdapter);
    }

    @Override
    protected void requestData() {
        String phone = SharedPreUtils.getStringSharePre("account");
        //缓存大小
        try {
            // If measuring throws, the row shows "0.0Byte" and the screen still loads.
            cacheSize = DataCleanUtils.getCacheSize(contextAty.getCacheDir());
        } catch (Exception e) {
            cacheSize = "0.0Byte";
            e.printStackTrace();
        }
        // Row order is a contract: convert and the click switch both address rows by index, so a
        // reorder here must be mirrored in both.
        TvMoreMoudle[] titles = {new TvMoreMoudle("修改密码"), new TvMoreMoudle("修改手机号", phone), new TvMoreMoudle("清除缓存", cacheSize), new TvMoreMoudle("意见反馈"), new TvMoreMoudle("关于我们")};
        // Arrays.asList returns a fixed-size list backed by the array, so items can be changed
        // through setNum but rows cannot be added or removed.
        list = Arrays.asList(titles);
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        atyAction(ForgetPassAty.class, "change_password");
                        break;
                    case 1:
                        atyAction(YzmAty.class, "yz_phone");
                        break;
                    case 2:
                        cleanCache();
                        break;
                    case 3:
                        atyAction(FeedbackAty.class, "feed_back");
                        break;
                    case 4:
                        atyAction(AboutUsAty.class);
                        break;
                }
            }
        });
    }

    private List<TvMoreMoudle> list;

    /**
     * Starts as the empty marker; requestData replaces it with the measured size.
     */
    private String cacheSize = "0.0Byte";

    /*
    * 清楚缓存
    * */
    private void cleanCache() {
        // The clearing lives in the overridden callBack, so nothing is deleted until the dialog
        // calls it.
        new NomalDialog(contextAty, getString(R.string.is_clear_cache)) {
            @Override
            public void callBack() {
                try {
                    DataCleanUtils.cleanInternalCache(contextAty);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The row is reset to "0.0Byte" whether or not cleaning threw, then updated in
                // place through the shared list before the adapter refreshes.
                cacheSize = "0.0Byte";
                list.get(2).setNum(cacheSize);
                mAdapter.notifyDataSetChanged();
            }
        };
    }


    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        logOut();
    }

    /**
     * 退出登录
     */
    private void logOut() {
        new NomalDialog(contextAty, getString(R.string.is_logout)) {
            @Override
            public void callBack() {
                // Clears stored login data and resets the in-memory token, so later requests built
                // from MyStatic.token carry no session.
                SharedPreUtils.getInStance(contextAty).logOut();
                MyStatic.token = "";
                MobclickAgent.onProfileSignOff();
                showToast(getString(R.string.logout_successful));
                JpushUtils.cacelJPushAlias();
                finish();
            }
        };
    }
}
