/*
 * Collects a yes/no choice, a work city and county, and an industry, then submits the choice and
 * location in one request. The radio buttons set is_position, and the address row opens a
 * PickerCity whose callback writes work_place, work_area and the address label. The trade row
 * starts IndustryCategoryAty with request code 2, and its result fills industry and the industry
 * label. Complete posts the collected values; any finished request then opens MainAty. The skip
 * row goes to MainAty directly and closes this screen.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.city.ProvinceBean;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.job.IndustryCategoryAty;
import com.ralrevex.electricitylife.ui.dialog.PickerCity;

@Layout(R.layout.aty_user_job3)
public class User3JobAty extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.rb_ture)
    RadioButton mRbTure;
    @BindView(R.id.rb_flase)
    RadioButton mRbFlase;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_trade)
    LinearLayout mLlTrade;
    @BindView(R.id.tv_industry_name)
    TextView mTvIndustryName;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    private String is_position = "1";//1是 2否 默认是
    /**
     * Sent as the second request parameter; the picker callback treats the id "1" as the no-limit
     * choice and resets the county to match.
     */
    private String work_place = "1";//工作地点城市 默认不限
    private String work_area = "1";//工作地点区县 默认不限
    /**
     * Filled only from the IndustryCategoryAty result, and passed back as the "industry" extra
     * when that screen is opened again.
     */
    private String industry = "";//所属行业

    private String industryName = "";

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("完善信息");
        mTvComplete.setText(R.string.complete);
        mMyTitle.getRlRight().setVisibility(View.VISIBLE);
        // This matches the default is_position of "1"; setChecked from code does not fire the
        // click handler, so the field keeps its initial value.
        mRbTure.setChecked(true);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        // postHttp is the only request this class sends, so reaching here means the submit
        // finished and MainAty is opened.
        super.onComplete(requestUrl, jsonStr);
        atyAction(MainAty.class);
    }

    @OnClick({R.id.rb_ture, R.id.rb_flase, R.id.ll_address, R.id.tv_complete, R.id.ll_trade, R.id.rl_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_ture:
                is_position = "1";
                break;
            case R.id.rb_flase:
                is_position = "2";
                break;
            case R.id.ll_address:
                getCity();
                break;
            case R.id.ll_trade:
                // Request code 2 links this launch to the case in onActivityResult; the current
                // industry id is sent along so the picker receives the earlier choice.
                Intent intent = new Intent(contextAty, IndustryCategoryAty.class);
                intent.putExtra("industry", industry);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_pass:
                // finish removes this screen from the back stack, so back from MainAty does not
                // return here.
                atyAction(MainAty.class);
                finish();
                break;
            case R.id.tv_complete:
                postHttp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancelled pick, leaves industry and
        // industryName unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    industry = data.getStringExtra("industry");
                    industryName = data.getStringExtra("industryName");
                    // A null or empty name gives an empty label.
                    mTvIndustryName.setText(TextUtils.isEmpty(industryName) ? "" : industryName);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void postHttp() {
        // The order is fixed as flag, city id, county id; with no changes the array is {"1", "1",
        // "1"}.
        String[] params = {is_position, work_place, work_area};
        http.getHttp("https://www.shop.example/index.php/api/Member/modBaseData", EDIT_PERSONAL_DATA_CODE3, params);
    }

    private void getCity() {
        // The picker is built with type 0 and returns its choice through CallBack, which writes
        // straight into this activity's fields.
        new PickerCity(contextAty, 0) {
            @Override
            public void CallBack(Bundle bundle, int type) {
                ProvinceBean.DataBean.CityBean city = (ProvinceBean.DataBean.CityBean) bundle.getSerializable("city");
                ProvinceBean.DataBean.CityBean.AreaBean county = (ProvinceBean.DataBean.CityBean.AreaBean) bundle.getSerializable("county");
                work_place = city.getId();
                work_area = county.getId();
                // City id "1" forces the county to "1" and shows the no-limit label; any other
                // city shows the city name, a hyphen, then the county name.
                if (work_place.equals("1")) {
                    work_area = "1";
                    mTvAddress.setText("不限");
                } else
                    mTvAddress.setText(city.getRegion_name() + "-" + county.getRegion_name());
            }
        };
    }
}
