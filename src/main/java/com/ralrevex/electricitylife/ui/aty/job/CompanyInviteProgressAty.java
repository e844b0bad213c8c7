/*
 * Shows the progress of one company's job invitation and lets the user answer it. initDatas takes
 * the "id" extra and sets type to "2". requestData sends the zhiwei_detail request. onComplete
 * routes each response by its URL. A detail response fills status, phone and the single company
 * row, then setJobStatus sets the title, image, text and buttons for status "1", "2" or "3". An
 * answer response calls the static callback and closes the screen, so setCallBackBundle must run
 * before an answer completes.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.listeners.IPermission;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.listener.CallBackBundle;
import com.ralrevex.electricitylife.java.listener.RecyclerItemOnTouchListener;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobProgressMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.MyTools;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.adapter.JobAdapter;
import com.ralrevex.electricitylife.ui.aty.MainAty;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:{企业邀请进度}
 */
@Layout(R.layout.aty_company_invite_progress)
public class CompanyInviteProgressAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout mRlStatus;
    @BindView(R.id.tv_find_jobs)
    TextView mTvFindJobs;
    @BindView(R.id.tv_apply_again)
    TextView mTvApplyAgain;
    @BindView(R.id.tv_find_jobs2)
    TextView mTvFindJobs2;
    @BindView(R.id.ll_time_out)
    LinearLayout mLlTimeOut;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    /**
     * Created once in initAdapter. getJson gives it a fresh one-element list for each detail
     * response.
     */
    private JobAdapter mJobAdapter = null;
    /**
     * Holds only the company from the latest detail response. The item click handler always reads
     * index 0.
     */
    private List<JobMoudle> mList;

    /**
     * setJobStatus acts only on "1", "2" and "3". Any other value leaves the status area as the
     * layout defines it.
     */
    private String jobStatus;//状态  1=>'邀请',2=>'通知',3=>'拒绝',
    /**
     * The company telephone from the detail response. Only the status "2" button uses it, to place
     * a call.
     */
    private String phone;
    private String zhiwei;
    /**
     * Static, so another screen can register it before this one starts. onComplete invokes it once
     * an answer succeeds.
     */
    private static CallBackBundle mCallBackBundle;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        // The launching intent must carry extras with a string "id". Every request on this screen
        // sends it.
        id = getIntent().getExtras().getString("id");//zhiwei_id
        // Passed as the last argument of the detail request.
        type = "2";
        initAdapter();
    }

    @Override
    protected void requestData() {
        // The response arrives in onComplete under this same URL string, which selects getJson.
        http.getHttp("https://api.service.example/index.php/api/Resume/zhiwei_detail", JOB_INVITE_INFO_CODE, id, type);
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // The case strings must match the request URLs exactly, or a response is dropped without
        // effect.
        switch (url) {
            case "https://api.service.example/index.php/api/Resume/zhiwei_detail":
                getJson(jsonStr);
                break;
            case "https://api.service.example/index.php/api/Resume/welcome_answer":
                // Notifies the registering screen with a null bundle before closing, so it can
                // reload its own state.
                mCallBackBundle.CallBack(null);
                finish();
                break;
        }
    }

    /**
     * Must be called before an answer response arrives, because onComplete calls the stored
     * callback unconditionally.
     */
    public static void setCallBackBundle(CallBackBundle callBackBundle) {
        mCallBackBundle = callBackBundle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callback only when the activity is truly finishing. A recreation, such as on
        // rotation, keeps it for the new instance.
        if (isFinishing()) {
            mCallBackBundle = null;
        }
    }

    /**
     * Both buttons send the same welcome_answer request for this id, differing only in the answer
     * code. The response closes the screen through onComplete.
     */
    @OnClick({R.id.tv_apply_again, R.id.tv_find_jobs2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_again://  拒绝邀请是3
                http.getHttp("https://api.service.example/index.php/api/Resume/welcome_answer", WELCOME_CODE, id, "3");
                break;
            case R.id.tv_find_jobs2://  同意邀请是2
                http.getHttp("https://api.service.example/index.php/api/Resume/welcome_answer", WELCOME_CODE, id, "2");
                break;
        }
    }

    private void getJson(String jsonStr) {
        // Reads data and its company object without null checks, so the response must contain
        // both.
        final JobProgressMoudle moudle = GsonUtil.GsonToBean(jsonStr, JobProgressMoudle.class);
        jobStatus = moudle.getData().getStatus();
        phone = moudle.getData().getCompany().getCom_tel();
        zhiwei = moudle.getData().getZhiwei();
        setJobStatus();
        // A new list per response replaces the row instead of adding a second copy.
        mList = new ArrayList<>();
        mList.add(moudle.getData().getCompany());
        mJobAdapter.setNewData(mList);
    }


    private void initAdapter() {
        mJobAdapter = new JobAdapter(R.layout.item_company);
        initRv(mRv, mJobAdapter);
        // The touch listener ignores which holder was tapped and always opens the first company,
        // which is correct only while the list holds exactly one item.
        mRv.addOnItemTouchListener(new RecyclerItemOnTouchListener(mRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                String id = mList.get(0).getId();
                bundle.putString("param", id);
                // An empty company id shows a toast instead of opening JobInfoAty with nothing to
                // load.
                if (!TextUtils.isEmpty(id)) {
                    atyAction(JobInfoAty.class, bundle);
                } else {
                    showToast("找不到这家公司");
                }
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    private void setJobStatus() {
        switch (jobStatus) {
            case "1":
                mMyTitle.setTitle("职位邀请");
                setStatus(R.mipmap.job_offer_look_forward_to_your_joining, "期待你的加入！");
                mTvStatus.setTextColor(contextAty.getResources().getColor(R.color.colorMain));
                // Status "1" hides the single button and shows the row with the accept and decline
                // buttons.
                isShowTimeout(true);
                mTvFindJobs2.setText("同意邀请");
                mTvApplyAgain.setText("拒绝邀请");
                break;
            case "2":
                mMyTitle.setTitle("职位进展");
                setStatus(R.mipmap.match_successfully, "恭喜您，匹配成功！\n企业将与您联系邀请您面试\n同时也建议您随后与企业电话沟通确认。");
                mTvFindJobs.setText("查看联系方式");
                mTvStatus.setTextColor(contextAty.getResources().getColor(R.color.colorMain));
                isShowTimeout(false);
                // Sets a new listener each time status "2" is parsed, replacing any earlier one.
                mTvFindJobs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty phone shows a toast, so no permission prompt appears for
                        // nothing.
                        if (TextUtils.isEmpty(phone)) {
                            showToast("联系方式为空");
                        } else {
                            isPermission(phone);
                        }
                    }
                });
                break;
            case "3":
                mMyTitle.setTitle("职位进展");
                setStatus(R.mipmap.match_fail, "对不起，您暂时不满足\n此企业的要求，请继续努力！");
                mTvFindJobs.setText("查找职位");
                isShowTimeout(false);
                mTvFindJobs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens MainAty with this action and index so it can pick its starting
                        // page.
                        bundle.putString("action","UserApplyProgressAty");
                        bundle.putInt("index",2);
                        atyAction(MainAty.class, bundle);
                    }
                });
                break;
        }
    }

    /**
     * true shows the time-out row and hides tv_find_jobs; false does the reverse, so only one of
     * the two is ever visible.
     */
    private void isShowTimeout(boolean flag) {
        mTvFindJobs.setVisibility(flag ? View.GONE : View.VISIBLE);
        mLlTimeOut.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void setStatus(int res, String info) {
        mIvStatus.setImageResource(res);
        mTvStatus.setText(info);
    }


    /**
     * Asks for CALL_PHONE each time. On grant it dials the given number; on denial it shows one
     * toast per denied permission name.
     */
    private void isPermission(final String tel) {
        requestRunTimePermission(new String[]{Manifest.permission.CALL_PHONE}, new IPermission() {
            @Override
            public void onGranted() {
                MyTools.callCenter(contextAty,tel);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                for (String deniedPermission : deniedPermissions) {
                    showToast("被拒绝的权限是" + deniedPermission);
                }
            }
        });
    }
}
