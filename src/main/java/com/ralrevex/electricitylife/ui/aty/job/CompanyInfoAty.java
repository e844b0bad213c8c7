/*
 * Loads one company's details by the id passed as the "param" extra and fills the detail screen
 * from the reply. initDatas reads the id and requestData sends the request only when that id is
 * non-empty. onComplete routes the reply to getJson, which parses it with Gson into a JobMoudle
 * and writes the text views, the logo and the benefits list. Contact phone and email appear only
 * when the match flag is "2"; otherwise a not-yet-matched notice takes their place.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.base.MyAdapter;
import com.ralrevex.electricitylife.java.moudle.job.CompanyInfoMoudle;
import com.ralrevex.electricitylife.java.moudle.job.JobMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.java.views.NestedRecyclerView;

@Layout(R.layout.aty_company_info)
public class CompanyInfoAty extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_company1)
    TextView mTvCompany1;
    @BindView(R.id.tv_company_type)
    TextView mTvCompanyType;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_company_info)
    TextView mTvCompanyInfo;
    @BindView(R.id.tv_station)
    TextView mTvStation;
    @BindView(R.id.tv_request)
    TextView mTvRequest;
    @BindView(R.id.rv)
    NestedRecyclerView mRv;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rl_item)
    RelativeLayout mRlItem;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.rl_iv)
    RelativeLayout mRlIv;

    @Override
    public void initViews() {

        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        id = getIntent().getExtras().getString("param");
        mMyTitle.setTitle("公司详情");
    }

    @Override
    protected void requestData() {
        // With an empty or null id no request is sent, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(id))
            http.getHttp("https://www.app-backend.example/index.php/api/Company/details", JOB_INFO_CODE, id);
    }


    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        switch (url) {
            case "https://www.app-backend.example/index.php/api/Company/details":
                getJson(jsonStr);
                break;
        }
    }

    private void getJson(String jsonStr) {
        CompanyInfoMoudle moudle = GsonUtil.GsonToBean(jsonStr, CompanyInfoMoudle.class);
        JobMoudle data = moudle.getData();
        String num = "";
        // A missing or empty sign-up count shows as zero, e.g. empty gives "0人报名" and "12" gives
        // "12人报名".
        if (TextUtils.isEmpty(data.getBaoming())) {
            num = "0";
        } else {
            num = data.getBaoming();
        }
        num = String.format("%s人报名", num);
        // Only is_pipei equal to "2" unlocks the phone and email; null, empty or any other value
        // shows the notice instead.
        if (!TextUtils.isEmpty(data.getIs_pipei()) && data.getIs_pipei().equals("2")) {
            mTvPhone.setText("联系电话: " + data.getCom_tel());
            mTvEmail.setText("公司邮箱: " + data.getCom_email());
        } else {
            mTvPhone.setText("联系电话: " + "未匹配成功暂不能查看");
            mTvEmail.setText("公司邮箱: " + "未匹配成功暂不能查看");
        }
        // Headcounts per position, intern first, then operations and business manager.
        String station = String.format("实习生 %s人 | 运营和业务经理 %s人", data.getShixi_num(), data.getChuji_num());
        // Salary range in thousands per month, e.g. money_bottom "3" and money_top "5" give
        // "3千-5千/月".
        String money = String.format("%s千-%s千/月", data.getMoney_bottom(), data.getMoney_top());
        mTvCompany.setText(data.getUsername());
        mTvCompanyType.setText(data.getCompanyInfo());
        mTvAddress.setText(data.getAddress());
        mTvCompanyInfo.setText(data.getCom_desc());
        mTvStation.setText(station);
        mTvRequest.setText(data.getRequest());
        mTvCompany1.setText(data.getUsername());
        mTvMoney.setText(money);
        mTvDate.setText(data.getUpdate_time());
        mTvApply.setText(num);
        int index = -1;
        String levelStr = "";
        // Reset to visible on every parse; only the default branch below hides it.
        mTvLevel.setVisibility(View.VISIBLE);
        // Maps membership codes "1" to "4" onto index 0 to 3; any other string leaves index at -1.
        switch (data.getIs_huiyuan()) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            case "4":
                index = 3;
                break;
        }
        // Index 0 to 3 picks bronze, gold, platinum or diamond; -1 hides the level view and leaves
        // levelStr empty.
        switch (index) {
            case 0:
                levelStr = "青铜会员";
                break;
            case 1:
                levelStr = "黄金会员";
                break;
            case 2:
                levelStr = "白金会员";
                break;
            case 3:
                levelStr = "钻石会员";
                break;
            default:
                mTvLevel.setVisibility(View.GONE);
                break;
        }
        mTvLevel.setText(levelStr);
        // R.mipmap.load is the placeholder image used while the logo loads.
        GetPicUtils.getPic(contextAty, data.getCom_logo(), mIv, R.mipmap.load);
        // The benefits list is built only when the reply has at least one entry; otherwise this
        // method gives mRv no adapter.
        if (data.getFuliname() != null && data.getFuliname().size() > 0) {
            MyAdapter<JobMoudle.FulinameBean> mAdapter = new MyAdapter<JobMoudle.FulinameBean>(R.layout.item_salary) {
                @Override
                protected void convert(BaseViewHolder helper, JobMoudle.FulinameBean item) {
                    // An empty benefit name skips setting the item's text.
                    if (!TextUtils.isEmpty(item.getName()))
                        helper.setText(R.id.tv, item.getName());
                }
            };
            initRv(mRv, mAdapter, -2);
            // Replaces the adapter's list with the benefits from this reply.
            mAdapter.setNewData(data.getFuliname());
        }
    }

}
