/*
 * Android activity that shows one job posting and lets the user apply, collect it, share it or
 * open the company page. initDatas takes the job id from the "param" extra. onResume then requests
 * the job detail each time the screen shows. onComplete routes each response by its URL, and
 * getJson fills the views from the detail response. getJson also stores learn_state and is_pipei,
 * which later decide what the apply button does. Collect and cancel responses flip the collect
 * button's selected state, and most click actions are refused while the global staff flag is "1".
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.cgframe.utils.jsonutils.JSONUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.moudle.job.JobInfoMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.MyTools;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.java.views.NestedRecyclerView;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.function.ShareAty;
import com.ralrevex.electricitylife.ui.dialog.ToLearnDialog;

import java.util.Map;

@Layout(R.layout.aty_job_info)
public class JobInfoAty extends BaseActivity {


    @BindView(R.id.rv)
    NestedRecyclerView mRv;
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_company1)
    TextView mTvCompany1;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_company_type)
    TextView mTvCompanyType;
    @BindView(R.id.tv_pm)
    TextView mTvPm;
    @BindView(R.id.tv_jackaroo)
    TextView mTvJackaroo;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_job_info)
    TextView mTvJobInfo;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.tv_test)
    TextView mTvTest;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.v_line_boon)
    View mVLineBoon;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.rl_iv)
    RelativeLayout mRlIv;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;

    private String zhiwei = "1";

    @BindView(R.id.text_reward)
    TextView text_reward;
    @BindView(R.id.text_expire_time)
    TextView text_expire_time;
    @BindView(R.id.text_content)
    TextView text_content;
    @BindView(R.id.ll_xuanshang)
    LinearLayout ll_xuanshang;
    @BindView(R.id.ll_gone)
    LinearLayout ll_gone;

    /**
     * Defaults to "0", but the apply button stays disabled until getJson runs, so this value is
     * only acted on after a detail response has set it.
     */
    private String learn_state = "0";
    /**
     * "1" means an application is pending and "2" means it was matched. Any other value leaves the
     * apply button enabled (see getJson).
     */
    private String is_pipei = "0";

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("职位详情");
        // Only the default branch of the is_pipei switch in getJson enables this button again.
        mTvTest.setEnabled(false);
    }

    @Override
    public void initDatas() {
        Bundle bundle = this.getIntent().getExtras();
        // Only a non-null "param" replaces id; otherwise id keeps whatever value it already had.
        if (bundle.getString("param") != null) {
            this.id = bundle.getString("param");
            Log.d("zdl","============================="+id);
        }
    }

    /**
     * Empty because loading is done in onResume instead.
     */
    @Override
    protected void requestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the apply state and collect state are re-read after returning
        // from the apply or company screens.
        if (!TextUtils.isEmpty(id))
            http.getHttp("https://www.jobportal.example/index.php/api/Company/zhiwei", JOB_INFO_CODE, id);
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        // Matching is by exact URL string, so each case must equal the URL passed to http.getHttp
        // character for character.
        switch (url) {
            case "https://www.jobportal.example/index.php/api/Company/zhiwei":
                Log.d("zdl","====================="+jsonStr);
                getJson(jsonStr);
                break;
            case "https://www.jobportal.example/index.php/api/resume/Delivery":
                atyAction(ApplyJobStatusActivity.class);
                break;
            case "https://www.jobportal.example/index.php/api/Interaction/Collect":
                // The collect state changes only after the server reports success, never
                // optimistically on click.
                mTvCollect.setSelected(true);
                showToast("收藏成功");
                break;
            case "https://www.jobportal.example/index.php/api/Interaction/Cancel":
                mTvCollect.setSelected(false);
                showToast("取消收藏成功");
                break;
            default:
                break;
        }
    }

    /**
     * Every action except text_whole first checks is_company_staff and stops with a toast when it
     * is true.
     */
    @OnClick({R.id.rl_company, R.id.tv_test, R.id.tv_share,R.id.text_whole,R.id.tv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_company:
                if (is_company_staff()) {
                    showToast("您是在岗员工，暂无法使用此功能!");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("param", id);
                atyAction(CompanyInfoAty.class, bundle);
                break;
            case R.id.tv_test:
                if (is_company_staff()) {
                    showToast("您是在岗员工，暂无法使用此功能!");
                    return;
                }
                applyJob();
                break;
            case R.id.tv_share:
                if (is_company_staff()) {
                    showToast("您是在岗员工，暂无法使用此功能!");
                    return;
                }
                atyAction(ShareAty.class);
                break;
            case R.id.tv_collect:
                if (is_company_staff()) {
                    showToast("您是在岗员工，暂无法使用此功能!");
                    return;
                }
                // The selected state mirrors whether the job is already collected. Selected sends
                // Cancel; otherwise Collect is sent.
                if (mTvCollect.isSelected()) {
                    http.getHttp("https://www.jobportal.example/index.php/api/Interaction/Cancel", ID_CODE, id);
                    return;
                }
                http.getHttp("https://www.jobportal.example/index.php/api/Interaction/Collect", ID_CODE, id);
                break;
            // No staff check here, and the id is passed under the key "id" rather than "param".
            case R.id.text_whole:

                Bundle b = new Bundle();
                b.putString("id",id);
                atyAction(ERQAnsweAty.class,b);

                break;
            default:
                break;
        }
    }

    /**
     * With learn_state "0" the user is sent to learning instead of applying. The dialog's callBack
     * opens MainAty with action "JobInfoAty" and index 1, and callBack2 does nothing. Any other
     * learn_state opens ApplyChooseDialogAty with the job id under the key "id".
     */
    private void applyJob() {
        switch (learn_state) {
            case "0":
                new ToLearnDialog(contextAty) {
                    @Override
                    public void callBack() {
                        Bundle bundle = new Bundle();
                        bundle.putString("action","JobInfoAty");
                        bundle.putInt("index",1);
                        JobInfoAty.this.atyAction(MainAty.class, bundle);
                    }

                    @Override
                    public void callBack2() {

                    }
                }.show();
                break;
            default:
                Intent intent = new Intent(this, ApplyChooseDialogAty.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Parses the same response twice: once into string maps for the reward fields, and once with
     * Gson into JobInfoMoudle for everything else.
     */
    private void getJson(String jsonStr) {
        Log.d("zdl","======jsonStr====="+jsonStr);
        Map<String, String> map_out = JSONUtils.parseKeyAndValueToMap(jsonStr);
        // The "data" value is itself a JSON object string, so it is parsed again to reach its
        // keys.
        Map<String, String> map_in = JSONUtils.parseKeyAndValueToMap(map_out.get("data"));

        text_reward.setText(map_in.get("reward"));
        text_expire_time.setText(map_in.get("expire_time"));

        // The reward text, the reward block and ll_gone are shown or hidden together, driven only
        // by whether "content" is present.
        if (isNull(map_in.get("content"))) {
            text_content.setVisibility(View.GONE);
            ll_xuanshang.setVisibility(View.GONE);
            ll_gone.setVisibility(View.GONE);
        } else {
            text_content.setVisibility(View.VISIBLE);
            ll_xuanshang.setVisibility(View.VISIBLE);
            ll_gone.setVisibility(View.VISIBLE);
            text_content.setText(map_in.get("content"));
        }


        JobInfoMoudle jobInfoMoudle = GsonUtil.GsonToBean(jsonStr, JobInfoMoudle.class);
        JobMoudle jobMoudle = jobInfoMoudle.getData();

        // An empty or missing learn_state falls back to "0", which makes applyJob show the
        // learning dialog.
        learn_state = TextUtils.isEmpty(jobMoudle.getLearn_state()) ? "0" : jobMoudle.getLearn_state();
        // A missing is_pipei is treated as "0", because a switch on a null String throws.
        is_pipei = TextUtils.isEmpty(jobMoudle.getIs_pipei()) ? "0" : jobMoudle.getIs_pipei();

        // Guards against an empty count. For example, baoming "12" gives "12人报名", and a missing
        // one gives "0人报名".
        String baoming = TextUtils.isEmpty(jobMoudle.getBaoming()) ? "0" : jobMoudle.getBaoming();
        String apply = String.format("%s人报名", baoming);
        // The bounds are formatted as received. For example, money_bottom "5" and money_top "8"
        // give "5千-8千/月".
        String salary = String.format("%s千-%s千/月", jobMoudle.getMoney_bottom(), jobMoudle.getMoney_top());
        // Joins the intern duties and the operations and business manager duties under their own
        // headings, with a blank line between them.
        String jobInfo = "实习生岗位职责:\n" + jobMoudle.getShixi_desc() + "\n\n运营和业务经理岗位职责:\n" + jobMoudle.getChuji_desc();
        String jackaroo = String.format("实习生 %s人", jobMoudle.getShixi_num());
        String pm = String.format("运营和业务经理 %s人", jobMoudle.getChuji_num());
        mTvJackaroo.setText(jackaroo);
        mTvPm.setText(pm);
        mTvSalary.setText(salary);
        mTvCompany1.setText(jobMoudle.getUsername());
        mTvCompanyType.setText(jobMoudle.getCompanyInfo());
        mTvAddress.setText(jobMoudle.getAddress());
        mTvJobInfo.setText(jobInfo);
        mTvApply.setText(apply);
        // Any is_myfollow other than "0" marks the job as collected.
        mTvCollect.setSelected(!jobMoudle.getIs_myfollow().equals("0"));
        mTvAttention.setVisibility(jobMoudle.getFollow().equals("1") ? View.VISIBLE : View.GONE);
        // Shown first and then hidden again by the default branch below when the membership value
        // is not "1" to "4".
        mTvLevel.setVisibility(View.VISIBLE);

        GetPicUtils.getPic(contextAty, jobMoudle.getCom_logo(), mIv, R.mipmap.load);

        // Pending ("1") and matched ("2") grey out and disable the button. Every other value
        // restores the main colour and enables applying.
        switch (is_pipei) {
            case "1":
                mTvTest.setText("申请中");
                mTvTest.setBackgroundResource(R.color.colorLine);
                mTvTest.setEnabled(false);
                break;
            case "2":
                mTvTest.setText("匹配成功");
                mTvTest.setBackgroundResource(R.color.colorLine);
                mTvTest.setEnabled(false);
                break;
            default:
                mTvTest.setText("申请工作");
                mTvTest.setBackgroundResource(R.color.colorMain);
                mTvTest.setEnabled(true);
                break;
        }

        // Stays empty when no level matches; in that case the label is hidden anyway.
        String text = "";
        switch (jobMoudle.getIs_huiyuan()) {
            case "1":
                text = "青铜会员";
                break;
            case "2":
                text = "黄金会员";
                break;
            case "3":
                text = "白金会员";
                break;
            case "4":
                text = "钻石会员";
                break;
            default:
                mTvLevel.setVisibility(View.GONE);
                break;
        }
        mTvLevel.setText(text);

        // The benefits list and its divider appear only when at least one benefit name came back.
        // Otherwise the divider is hidden.
        if (jobMoudle.getFuliname() != null && jobMoudle.getFuliname().size() > 0) {
            // A new adapter is built on every detail response, and setNewData replaces the list
            // rather than appending to it.
            MyAdapter<JobMoudle.FulinameBean> adapter = new MyAdapter<JobMoudle.FulinameBean>(R.layout.item_salary) {
                @Override
                protected void convert(BaseViewHolder helper, JobMoudle.FulinameBean item) {
                    // An empty name leaves the item's text untouched instead of setting it to
                    // blank.
                    if (!TextUtils.isEmpty(item.getName())) {
                        helper.setText(R.id.tv, item.getName());
                    }
                }
            };
            MyTools.initRv(contextAty, mRv, adapter, -2);
            adapter.setNewData(jobMoudle.getFuliname());

            mVLineBoon.setVisibility(View.VISIBLE);
        } else {
            mVLineBoon.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the shared MyStatic flag, so the answer can change between clicks if other code
     * updates it. Only the exact string "1" counts as staff.
     */
    public static boolean is_company_staff() {
        return MyStatic.is_company_staff.equals("1");
    }

}
