/*
 * Loads a member's profile together with the education and grade option lists, lets the user edit
 * each field through text inputs, pickers, dialogs and child activities, then posts the edited
 * values back. requestData fires three GET requests, and onComplete routes each response by its
 * URL string. getView copies the server values into the string fields and widgets. Click handlers
 * and picker callbacks then overwrite those same fields, and postHttp sends them as one ordered
 * array. The head picture goes through permission request, source dialog, camera or album,
 * ClipImageAty, and back through onActivityResult, which sets cropImagePath for the upload.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.listeners.IPermission;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.array.EducationMoudle;
import com.ralrevex.electricitylife.java.moudle.array.GradeMoudle;
import com.ralrevex.electricitylife.java.moudle.city.ProvinceBean;
import com.ralrevex.electricitylife.java.moudle.member.PersonInfoMoudle;
import com.ralrevex.electricitylife.java.utils.FileUtil;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.function.ClipImageAty;
import com.ralrevex.electricitylife.ui.aty.job.IndustryCategoryAty;
import com.ralrevex.electricitylife.ui.aty.sys.FeedbackAty;
import com.ralrevex.electricitylife.ui.dialog.HeadPicDialog;
import com.ralrevex.electricitylife.ui.dialog.PickerCity;
import com.ralrevex.electricitylife.ui.dialog.PickerOptions;
import com.ralrevex.electricitylife.ui.dialog.PickerTime;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen bound to aty_persion_info; the views below are injected by field ids, and onViewClicked
 * is wired to the clickable rows and radio buttons.
 */
@Layout(R.layout.aty_persion_info)
public class PersionInfoAty extends BaseActivity {
    @BindView(R.id.rg_job)
    RadioGroup mRgJob;
    @BindView(R.id.rb_job_ture)
    RadioButton mRbJobTure;
    @BindView(R.id.rb_job_flase)
    RadioButton mRbJobFlase;
    @BindView(R.id.tv_job_address)
    TextView mTvJobAddress;
    @BindView(R.id.ll_job_address)
    LinearLayout mLlJobAddress;
    @BindView(R.id.tv_job_hint)
    TextView mTvJobHint;
    @BindView(R.id.ll_job_want)
    LinearLayout mLlJobWant;
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    @BindView(R.id.iv_head)
    ShapedImageView mIvHead;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.ll_intro)
    LinearLayout mLlIntro;
    @BindView(R.id.et_school)
    EditText mEtSchool;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.ll_education)
    LinearLayout mLlEducation;
    @BindView(R.id.rb_ture)
    RadioButton mRbTure;
    @BindView(R.id.rb_flase)
    RadioButton mRbFlase;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.v_grade)
    View mVGrade;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout mLlGrade;
    @BindView(R.id.et_specialty)
    EditText mEtSpecialty;
    @BindView(R.id.tv_industry_name)
    TextView mTvIndustryName;
    @BindView(R.id.ll_trade)
    LinearLayout mLlTrade;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;


    /**
     * Stays null until the memberBaseData response is parsed in getView; getTextData and postHttp
     * use it as the guard, so saving does nothing but toast before the profile has loaded.
     */
    private PersonInfoMoudle.DataBean data = null;
    /**
     * Each education response is appended here, and getEducation refuses to open its picker while
     * the list is empty.
     */
    private List<EducationMoudle.DataBean> educationList = new ArrayList<>();
    private List<GradeMoudle.DataBean> gradeList = new ArrayList<>();

    private String head_pic = "";
    private String nickname = "";
    private String tel = "";
    /**
     * Sex codes as mapped in getView and showSexDialog: "1" is shown as 女 and "2" as 男.
     */
    private String sex = "1";
    private String age = "";
    /**
     * City id "1" is treated by getCity as unrestricted, which also forces area back to "1".
     */
    private String city = "1";
    private String area = "1";
    private String oneself = "";
    private String school = "";
    private String education = "";
    /**
     * s_over "2" matches rb_ture and hides and clears the grade row; "1" matches rb_flase and
     * shows it.
     */
    private String s_over = "1";
    private String grade = "";
    private String major = "";
    /**
     * is_position "1" corresponds to rb_job_ture and "2" to rb_job_flase.
     */
    private String is_position = "1";
    /**
     * Same "1" means unrestricted rule as city, applied by getCityJob to work_place and work_area.
     */
    private String work_place = "1";
    private String work_area = "1";
    private String industry = "";
    private String industryName = "";


    private Uri imageUri = null;      //拍照后图片保存的地址
    public File imageFile = null;     //调用照相机后，原始照相保存位置
    /**
     * Once this is non-empty, postHttp switches from the plain request to the upload that attaches
     * this file.
     */
    private String cropImagePath = null;  //裁剪后图片的路径


    /**
     * Requested together by isPermission before the photo source dialog is shown.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };//申请得权限

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
    }

    @Override
    public void initDatas() {
        action = getIntent().getAction();
        // Only the "jobWant" action highlights the job-intent section; a missing or different
        // action keeps the default colours.
        if (!TextUtils.isEmpty(action) && action.equals("jobWant")) {
            mTvJobHint.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvJobHint.setBackgroundResource(R.color.colorMain);
            mLlJobWant.setBackgroundResource(R.color.colorJob);
        }
        mMyTitle.setTitle("个人资料");
        ImageView ivRight = mMyTitle.getIvRight();
        // Shown as the save icon; the click binding for R.id.iv_right is what calls postHttp.
        ivRight.setBackgroundResource(R.mipmap.save);
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void requestData() {
        // The three requests are independent and their responses can arrive in any order, each
        // handled separately in onComplete.
        http.getHttp("https://app.example/index.php/api/Member/memberBaseData");
        http.getHttp("https://app.example/index.php/api/resume/education");
        http.getHttp("https://app.example/index.php/api/resume/grade");
    }

    @Override
    public void onComplete(String url, String json) {
        super.onComplete(url, json);
        // Responses are matched on the exact URL string, so every case must match the string used
        // when the request was sent.
        switch (url) {
            case "https://app.example/index.php/api/Member/memberBaseData":
                getView(json);
                break;
            // Reached after postHttp's save request succeeds; the screen closes right away.
            case "https://app.example/index.php/api/Member/modBaseData":
                showToast("修改成功");
                finish();
                break;
            case "https://app.example/index.php/api/resume/education":
                EducationMoudle educationMoudle = GsonUtil.GsonToBean(json, EducationMoudle.class);
                // GsonToBean parses the body and its data list is appended to the list the picker
                // reads.
                educationList.addAll(educationMoudle.getData());
                break;
            case "https://app.example/index.php/api/resume/grade":
                GradeMoudle gradeMoudle = GsonUtil.GsonToBean(json, GradeMoudle.class);
                gradeList.addAll(gradeMoudle.getData());
                break;
        }
    }

    @OnClick({R.id.rl_pass, R.id.iv_right, R.id.ll_grade, R.id.ll_education, R.id.ll_sex, R.id.ll_birthday, R.id.ll_head, R.id.ll_intro, R.id.ll_trade, R.id.ll_address, R.id.rb_job_ture, R.id.rb_job_flase, R.id.rb_ture, R.id.rb_flase, R.id.ll_job_address})
    public void onViewClicked(View view) {
        closeKeyboard(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_pass:
                finish();
                break;
            case R.id.ll_job_address:
                getCityJob();
                break;
            case R.id.iv_right:
                postHttp();
                break;
            case R.id.ll_address:
                getCity();
                break;
            case R.id.rb_ture:
                // Finishing clears grade in both the field and the label, so a previously picked
                // grade is not sent.
                s_over = "2";
                grade = "";
                mTvGrade.setText("");
                showGrade(false);
                break;
            case R.id.rb_flase:
                // Only shows the grade row again; grade stays empty until a value is picked.
                s_over = "1";
                showGrade(true);
                break;
            case R.id.rb_job_ture:
                is_position = "1";
                break;
            case R.id.rb_job_flase:
                is_position = "2";
                break;
            case R.id.ll_head:
                isPermission();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_birthday:
                getTime();
                break;
            case R.id.ll_intro:
                // FeedbackAty receives the current intro under action "user_profile"; the edited
                // text returns at request code 0 in the "param" extra.
                intent = new Intent(contextAty, FeedbackAty.class);
                intent.setAction("user_profile");
                intent.putExtra("oneself", oneself);
                startActivityForResult(intent, 0);
                // Cleared after launch; only a RESULT_OK return at request code 0 fills it again.
                oneself = "";
                break;
            case R.id.ll_education:
                getEducation();
                break;
            case R.id.ll_grade:
                getGrade();
                break;
            case R.id.ll_trade:
                // Request code 2 returns both the industry id and its display name.
                intent = new Intent(contextAty, IndustryCategoryAty.class);
                intent.putExtra("industry", industry);
                startActivityForResult(intent, 2);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled camera, is ignored but still passed
        // on to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    oneself = data.getStringExtra("param");
                    // Same rule as getView: an empty intro shows 未填写, otherwise 修改.
                    mTvIntro.setText(TextUtils.isEmpty(oneself) ? "未填写" : "修改");
                    break;
                case 2:
                    industry = data.getStringExtra("industry");
                    industryName = data.getStringExtra("industryName");
                    mTvIndustryName.setText(TextUtils.isEmpty(industryName) ? "" : industryName);
                    break;
                case PHOTO_GRAPH:    //如果是调用照相机拍照
                    // The camera result carries no data; the photo is read from imageFile, which
                    // getimageUri set before the camera was launched.
                    gotoClipActivity(Uri.fromFile(imageFile));
                    break;
                case PHOTO_ALBUMS:
                    // The album result's URI goes to cropping; gotoClipActivity ignores a null
                    // URI.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                    break;
                case PHOTO_RESOULT:
                    Uri cropUri = data.getData();
                    // Returning here also skips super.onActivityResult for this request.
                    if (cropUri == null) {
                        return;
                    }
                    // The resolved path is kept for postHttp, which uploads it on save.
                    cropImagePath = FileUtil.getRealFilePathFromUri(
                            this.getApplicationContext(), cropUri);
                    //更新头像
                    GetPicUtils.getCirclePic(this, cropImagePath, mIvHead, R.mipmap.my_head_pic, -1);
                    // Asks the media scanner to index the cropped file so it appears in the device
                    // gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cropUri));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void getView(String json) {
        // Server values replace the fields, so picker choices made before this response arrives
        // are overwritten. The fields hold the values sent back on save, while the plural-named
        // getters supply the labels shown.
        PersonInfoMoudle personInfoMoudle = GsonUtil.GsonToBean(json, PersonInfoMoudle.class);
        data = personInfoMoudle.getData();

        sex = data.getSex();
        age = data.getAge();
        city = data.getCity();
        area = data.getArea();
        oneself = data.getOneself();
        school = data.getSchool();
        education = data.getEducation();
        s_over = data.getS_over();
        grade = data.getGrade();
        major = data.getMajor();
        is_position = data.getIs_position();
        work_place = data.getWork_place();
        work_area = data.getWork_area();
        industry = data.getIndustry();

        mEtNickname.setText(data.getNickname());
        mEtPhone.setText(data.getTel());
        // Any value other than "1" displays 男; for example "2" gives 男 and "1" gives 女.
        mTvSex.setText(sex.equals("1") ? "女" : "男");
        mTvBirthday.setText(data.getAge());
        mTvIntro.setText(TextUtils.isEmpty(data.getOneself()) ? "未填写" : "修改");
        mEtSchool.setText(data.getSchool());
        mTvEducation.setText(data.getEducations());
        mTvGrade.setText(data.getGrades());
        mEtSpecialty.setText(data.getMajor());
        mTvIndustryName.setText(data.getIndustrys());
        // Shown as "city-area" only when the city name is non-empty; otherwise the label is blank.
        mTvAddress.setText(!TextUtils.isEmpty(data.getCitys()) ? data.getCitys() + "-" + data.getAreas() : "");
        mTvJobAddress.setText(!TextUtils.isEmpty(data.getWork_places()) ? data.getWork_places() + "-" + data.getWork_areas() : "");
        // Any s_over other than "2" checks rb_flase and shows the grade row.
        if (data.getS_over().equals("2")) {
            mRbTure.setChecked(true);
            showGrade(false);
        } else {
            mRbFlase.setChecked(true);
            showGrade(true);
        }
        if (data.getIs_position().equals("1")) {
            mRbJobTure.setChecked(true);
        } else {
            mRbJobFlase.setChecked(true);
        }
        // Loads the stored head picture, with my_head_pic as the placeholder.
        GetPicUtils.getPic(contextAty, data.getHead_pic(), mIvHead, R.mipmap.my_head_pic);
    }

    private void getTextData() {
        if (data == null) {
            showToast("请检查网络");
        } else {
            // EditText contents are read only at save time, while the other fields are kept
            // current by their pickers and dialogs.
            nickname = MyTextUtils.getStr(mEtNickname);
            tel = MyTextUtils.getStr(mEtPhone);
            school = MyTextUtils.getStr(mEtSchool);
            major = MyTextUtils.getStr(mEtSpecialty);
        }
    }

    private void postHttp() {
        getTextData();
        if (data == null) {
            return;
        }
        // The helper receives the values by position, so this order is what the server gets.
        String[] params = {nickname, tel, sex, age, city, area, school, education,
                s_over, grade, major, is_position, work_place, work_area,};
        // With no cropped image, the plain request is sent. Otherwise the file is attached under
        // "head_pic" with ClipImageAty.picName as its name. Both requests end in the modBaseData
        // case of onComplete.
        if (TextUtils.isEmpty(cropImagePath)) {
            http.getHttp("https://app.example/index.php/api/Member/modBaseData", EDIT_PERSONAL_DATA_CODE0, params);
        } else {
            http.getHttp("head_pic", ClipImageAty.picName, new File(cropImagePath), "https://app.example/index.php/api/Member/modBaseData", EDIT_PERSONAL_DATA_CODE0, params);
        }
    }


    //---------------------------------选择器------------------------------------------

    private void getEducation() {
        // Opens only after the education list has loaded; the chosen item's id is saved and its
        // ename is shown.
        if (educationList != null && educationList.size() > 0) {
            new PickerOptions<EducationMoudle.DataBean>(contextAty, educationList, "学历/学位") {
                @Override
                public void CallBack(EducationMoudle.DataBean item) {
                    education = item.getId();
                    mTvEducation.setText(item.getEname());
                }
            };
        } else {
            showToast("网络加载出错");
        }

    }


    private void getGrade() {
        if (gradeList != null && gradeList.size() > 0) {
            new PickerOptions<GradeMoudle.DataBean>(contextAty, gradeList, "学历/学位") {
                @Override
                public void CallBack(GradeMoudle.DataBean item) {
                    // Stores the grade id for saving and shows its gname.
                    grade = item.getId();
                    mTvGrade.setText(item.getGname());
                }
            };
        } else {
            showToast("网络加载出错");
        }
    }

    private void showSexDialog() {
        // Reuses the two-option dialog: setCamera handles the first option (男, code "2") and
        // setPicAlbum the second (女, code "1"), as in showCustomAlertDialog.
        HeadPicDialog.Builder builder = new HeadPicDialog.Builder(contextAty, "男", "女") {
            @Override
            public void setCamera() {
                sex = "2";
                mTvSex.setText("男");
            }

            @Override
            public void setPicAlbum() {
                sex = "1";
                mTvSex.setText("女");
            }
        };
        builder.create().show();
    }


    private void getTime() {
        new PickerTime(contextAty) {
            @Override
            public void CallBack(String time) {
                // The picked time string is stored as age and is sent as-is on save.
                age = time;
                mTvBirthday.setText(time);
            }
        };
    }


    private void getCity() {
        new PickerCity(contextAty, 0) {
            @Override
            public void CallBack(Bundle bundle, int type) {
                // The picker returns the city and county beans under "city" and "county". For
                // example, picking city id "1" stores area "1" and shows 不限, whatever county was
                // chosen.
                ProvinceBean.DataBean.CityBean citys = (ProvinceBean.DataBean.CityBean) bundle.getSerializable("city");
                ProvinceBean.DataBean.CityBean.AreaBean county = (ProvinceBean.DataBean.CityBean.AreaBean) bundle.getSerializable("county");
                city = citys.getId();
                area = county.getId();
                if (city.equals("1")) {
                    area = "1";
                    mTvAddress.setText("不限");
                } else {
                    mTvAddress.setText(citys.getRegion_name() + "-" + county.getRegion_name());
                }
            }
        };
    }

    private void getCityJob() {
        new PickerCity(contextAty, 0) {
            @Override
            public void CallBack(Bundle bundle, int type) {
                // Same flow as getCity, but it writes work_place and work_area and the job address
                // label.
                ProvinceBean.DataBean.CityBean citys = (ProvinceBean.DataBean.CityBean) bundle.getSerializable("city");
                ProvinceBean.DataBean.CityBean.AreaBean county = (ProvinceBean.DataBean.CityBean.AreaBean) bundle.getSerializable("county");
                work_place = citys.getId();
                work_area = county.getId();
                if (work_place.equals("1")) {
                    work_area = "1";
                    mTvJobAddress.setText("不限");
                } else {
                    mTvJobAddress.setText(citys.getRegion_name() + "-" + county.getRegion_name());
                }
            }
        };
    }


    //年级一栏的可见性
    private void showGrade(boolean show) {
        // The grade row and its separate view are always toggled together.
        mLlGrade.setVisibility(show ? View.VISIBLE : View.GONE);
        mVGrade.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void isPermission() {
        // Only onGranted continues, to the photo source dialog; a denial just leaves the screen
        // unchanged.
        requestRunTimePermission(permissions, new IPermission() {
            @Override
            public void onGranted() {
                // All permissions have been granted, carry out operations;
                showCustomAlertDialog();
            }

            @Override
            public void onDenied(List<String> deniedPermission) { //监听用户拒绝权限事件
            }
        });

    }


    private void showCustomAlertDialog() {
        // The first option launches the camera and the second opens the album picker.
        HeadPicDialog.Builder builder = new HeadPicDialog.Builder(contextAty, getString(R.string.photograph), getString(R.string.select_from_photo_albums)) {
            @Override
            public void setCamera() {
                openCamera();
            }

            @Override
            public void setPicAlbum() {
                openPicAlum();
            }
        };
        builder.create().show();
    }


    /*
    * 剪切图片
    * */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageAty.class);
        // Passes type 1 and the source URI; the cropped result comes back at PHOTO_RESOULT.
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, PHOTO_RESOULT);
    }


    private void openCamera() {
        // Must run first, so that EXTRA_OUTPUT and the imageFile read later in onActivityResult
        // refer to the same file.
        getimageUri();
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra("return-data", false);
        // Grants the camera app read access to the URI it is given as output.
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(it, PHOTO_GRAPH);
    }


    private void openPicAlum() {
        // 选择图片库
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        // The picked image's URI comes back at PHOTO_ALBUMS and goes on to cropping.
        startActivityForResult(intent, PHOTO_ALBUMS);
    }


    private void getimageUri() {
        // A millisecond-timestamp name gives each capture a new file in the image folder on
        // external storage.
        String picName = System.currentTimeMillis() + ".jpg";
        imageFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory()
                .getPath() + "/image/"), picName);
        imageUri = FileUtil.file2Uri(contextAty, imageFile);
    }
}
