/*
 * Shows the progress of one job application and lets the user act on it. initDatas reads the
 * application id from the launching intent and builds the one-row company list, and requestData
 * asks the server for the application detail. onComplete passes that response to getJson, which
 * stores the status, phone and position value, redraws the status area through setJobStatus and
 * puts the company into the list. Button clicks are bound in UserApplyProgressAty_ViewBinding. The
 * apply-again click reuses id and zhiwei from the last response.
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

@Layout(R.layout.aty_apply_progress)
public class UserApplyProgressAty extends BaseActivity {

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
     * Status code from the last detail response; setJobStatus branches on "1" to "4".
     */
    private String jobStatus;
    private String phone;

    /**
     * Created once in initDatas; each response replaces its data instead of creating a new
     * adapter.
     */
    private JobAdapter mJobAdapter = null;
    /**
     * Holds only the company of the current application, so the item click handler always reads
     * index 0.
     */
    private List<JobMoudle> mList;
    /**
     * Position value taken from the detail response and sent back with a resubmission.
     */
    private String zhiwei;

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so the launching screen must
        // supply a bundle containing "id".
        id = extras.getString("id");
        type = "1";
        initAdapter();
    }

    @Override
    protected void requestData() {
        // Uses the id and type set in initDatas, so initDatas must run before this request.
        http.getHttp("https://api.sample-shop.example/index.php/api/Resume/zhiwei_detail", JOB_INVITE_INFO_CODE, id, type);
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // The case label must equal the URL used in requestData character for character; any other
        // URL, such as the Delivery resubmission, lands in default and only reaches
        // super.onComplete.
        switch (url) {
            case "https://api.sample-shop.example/index.php/api/Resume/zhiwei_detail":
                getJson(jsonStr);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_apply, R.id.tv_apply_again, R.id.tv_find_jobs2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                showToast("职位正在申请中");
                break;
            case R.id.tv_apply_again:
                // zhiwei stays null until getJson has handled one detail response.
                http.getHttp("https://api.sample-shop.example/index.php/api/resume/Delivery", DELIVERY_CODE, id, zhiwei);
                break;
            case R.id.tv_find_jobs2:
                Bundle bundle = new Bundle();
                bundle.putString("action", "UserApplyProgressAty");
                bundle.putInt("index", 2);
                atyAction(MainAty.class, bundle);
                break;
            default:
                break;
        }
    }

    private void getJson(String jsonStr) {
        // phone is saved before setJobStatus runs, but the status "2" click handler reads the
        // field only when tapped, so it always sees the latest value.
        JobProgressMoudle moudle = GsonUtil.GsonToBean(jsonStr, JobProgressMoudle.class);
        jobStatus = moudle.getData().getStatus();

        phone = moudle.getData().getCompany().getCom_tel();
        zhiwei = moudle.getData().getZhiwei();
        setJobStatus();

        // A new list is built on every response, so a repeated request replaces the row instead of
        // adding a second one.
        mList = new ArrayList<>();
        mList.add(moudle.getData().getCompany());
        mJobAdapter.setNewData(mList);
    }

    private void initAdapter() {
        mJobAdapter = new JobAdapter(R.layout.item_company);
        initRv(mRv, mJobAdapter);
        mRv.addOnItemTouchListener(new RecyclerItemOnTouchListener(mRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Bundle bundle = new Bundle();
                // The company's id is passed as "param"; an empty id shows a toast instead of
                // opening JobInfoAty.
                String id = mList.get(0).getId();
                bundle.putString("param", id);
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
        // jobStatus must be non-null, because a switch on a null String throws
        // NullPointerException; an unknown code leaves every view as it was.
        switch (jobStatus) {
            case "1":
                mTvApply.setText("申请中");
                setStatus(R.mipmap.match_applying, "职位还在申请中，请耐心等候！");
                // Only this branch shows mTvApply and hides both the find-jobs button and the
                // timeout row. The other branches rely on isShowTimeout to switch those two as a
                // pair and never reset mTvApply.
                mTvFindJobs.setVisibility(View.GONE);
                mLlTimeOut.setVisibility(View.GONE);
                mTvApply.setVisibility(View.VISIBLE);
                mMyTitle.setTitle("职位申请");
                break;
            case "2":
                mMyTitle.setTitle("职位进展");
                setStatus(R.mipmap.match_successfully, "恭喜您，匹配成功！\n" +
                        "企业将与您联系邀请您面试\n" +
                        "同时也建议您随后与企业电话沟通确认。");
                mTvFindJobs.setText("查看联系方式");
                isShowTimeout(false);
                mTvStatus.setTextColor(contextAty.getResources().getColor(R.color.colorMain));
                // The label now reads as a contact action; an empty phone shows a toast, otherwise
                // dialing goes through the permission request.
                mTvFindJobs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(phone)) {
                            showToast("联系方式为空");
                            return;
                        }
                        isPermission(phone);
                    }
                });
                break;
            case "3":
                setStatus(R.mipmap.match_fail, "对不起，您暂时不满足\n" +
                        "此企业的要求，请继续努力！");
                mTvFindJobs.setText("查找职位");
                isShowTimeout(false);
                mMyTitle.setTitle("职位进展");
                // On rejection the same button opens MainAty with the bundle used by the
                // find_jobs2 click, action "UserApplyProgressAty" and index 2.
                mTvFindJobs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "UserApplyProgressAty");
                        bundle.putInt("index", 2);
                        atyAction(MainAty.class, bundle);
                    }
                });

                break;
            case "4":
                setStatus(R.mipmap.match_fail, "此企业暂未反馈，请再次申请！");
                // Passing true shows the timeout row and hides the single find-jobs button.
                isShowTimeout(true);
                mMyTitle.setTitle("职位进展");
                break;
            default:
                break;
        }
    }

    /**
     * Makes sure exactly one of the two views is visible: true shows mLlTimeOut and hides
     * mTvFindJobs, and false does the reverse.
     */
    private void isShowTimeout(boolean isShow) {
        mTvFindJobs.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlTimeOut.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setStatus(int iconResource, String info) {
        mIvStatus.setImageResource(iconResource);
        mTvStatus.setText(info);
    }

    /**
     * Dials only after CALL_PHONE is granted; if it is denied, one toast appears for each denied
     * permission name.
     */
    private void isPermission(final String tel) {
        requestRunTimePermission(new String[]{Manifest.permission.CALL_PHONE}, new IPermission() {
            @Override
            public void onGranted() {
                MyTools.callCenter(contextAty, tel);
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
