/*
 * Collects the first page of a user's profile (avatar, nickname, phone, sex, birthday and
 * city/area), submits it, and then moves on to the school page. Most row clicks either open a
 * picker dialog or start a child activity. A dialog callback writes straight into the string
 * fields and labels, while a child activity reports back through onActivityResult. The avatar path
 * runs a permission request, then a camera-or-album dialog, then capture or pick, then
 * ClipImageAty for cropping. The cropped file path is what postHttp later attaches. When the
 * modBaseData request completes, onComplete opens User2SchoolAty.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.listeners.IPermission;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.city.ProvinceBean;
import com.ralrevex.electricitylife.java.utils.FileUtil;
import com.ralrevex.electricitylife.java.utils.MyTextUtils;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.aty.function.ClipImageAty;
import com.ralrevex.electricitylife.ui.aty.sys.FeedbackAty;
import com.ralrevex.electricitylife.ui.dialog.HeadPicDialog;
import com.ralrevex.electricitylife.ui.dialog.PickerCity;
import com.ralrevex.electricitylife.ui.dialog.PickerTime;

import java.io.File;
import java.util.List;

/**
 * 个人信息（1）
 */
@Layout(R.layout.aty_user_replenish1)
public class User1Aty extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.iv_head)
    ShapedImageView mIvHead;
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
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.ll_intro)
    LinearLayout mLlIntro;

    /**
     * These are the values postHttp sends, in the order nickname, tel, sex, age, city, area. All
     * start empty except sex, which starts as "1", the same value the sex dialog's second option
     * sets.
     */
    private String head_pic = "";
    private String nickname = "";
    private String tel = "";
    private String sex = "1";
    private String age = "";
    private String city = "";
    private String area = "";
    private String oneself = "";

    private String school = "";
    private String education = "";
    private String s_over = "2";
    private String grade = "";
    private String major = "";

    /**
     * getimageUri fills imageUri and imageFile just before the camera starts. The camera writes to
     * imageUri and the PHOTO_GRAPH result reads the photo back from imageFile, so both must refer
     * to the same file.
     */
    private Uri imageUri = null;
    public File imageFile = null;
    /**
     * Stays null until a crop result arrives; while it is null or empty, postHttp sends the text
     * values without an image part.
     */
    private String cropImagePath = null;//头像裁剪路径

    /**
     * Requested together before the avatar dialog can open, because the dialog is shown only from
     * onGranted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the millisecond-timestamp base name of the last camera photo, without the ".jpg"
     * extension.
     */
    String picName = "";


    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("完善信息");
        mTvComplete.setText(R.string.next);
        mMyTitle.getRlRight().setVisibility(View.VISIBLE);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        switch (url) {
            case "https://www.app-service.example/index.php/api/Member/modBaseData":
                atyAction(User2SchoolAty.class);
                break;
        }
    }

    @OnClick({R.id.ll_head, R.id.tv_complete, R.id.ll_sex, R.id.ll_birthday, R.id.ll_address, R.id.ll_intro, R.id.rl_pass})
    public void onViewClicked(View view) {
        // Hides the soft keyboard first, so a picker or dialog opened by the click is not covered
        // by it while a text field has focus.
        closeKeyboard(view);
        switch (view.getId()) {
            case R.id.ll_head:
                //头像
                isPermission();
                break;
            case R.id.tv_complete:
                //下一步
                postHttp();
                break;
            case R.id.ll_sex:
                //性别
                showSexDialog();
                break;
            case R.id.ll_birthday:
                //生日
                getTime();
                break;
            case R.id.ll_address:
                //地址
                getCity();
                break;
            case R.id.ll_intro:
                //自我介绍
                Intent introduce = new Intent(contextAty, FeedbackAty.class);
                introduce.setAction("user_profile");
                startActivityForResult(introduce, 0);
                oneself = "";
                break;
            case R.id.rl_pass:
                //跳过
                atyAction(MainAty.class);
                finish();
                break;
        }
    }

    /**
     * Reads the two text fields first, so edits typed after the last picker callback are included.
     * With no cropped image the request carries only the six params. Otherwise it also attaches
     * the cropped file as the "head_pic" part, named by ClipImageAty.picName.
     */
    private void postHttp() {
        getText();
        String[] params = new String[]{nickname, tel, sex, age, city, area};
        if (TextUtils.isEmpty(cropImagePath)) {
            http.getHttp("https://www.app-service.example/index.php/api/Member/modBaseData", EDIT_PERSONAL_DATA_CODE1, params);
        } else {
            http.getHttp("head_pic", ClipImageAty.picName, new File(cropImagePath), "https://www.app-service.example/index.php/api/Member/modBaseData", EDIT_PERSONAL_DATA_CODE1, params);
        }
    }

    private void getText() {
        nickname = MyTextUtils.getStr(mEtNickname);
        tel = MyTextUtils.getStr(mEtPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; anything else falls straight through to the super
        // call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // An empty or missing introduction shows "未填写" and a non-empty one shows "修改";
                    // the text itself is kept only in oneself.
                    oneself = data.getStringExtra("param");
                    mTvIntro.setText(TextUtils.isEmpty(oneself) ? "未填写" : "修改");
                    break;
                case PHOTO_GRAPH:
                    // The camera was told to write into imageUri, so the photo is read back from
                    // imageFile rather than from data, which may be null for this request.
                    gotoClipActivity(Uri.fromFile(imageFile));
                    break;
                case PHOTO_ALBUMS:

                    // The album returns the chosen image as the result's data Uri;
                    // gotoClipActivity ignores a null one.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                    break;
                case PHOTO_RESOULT:
                    // The crop result's Uri is turned into a file path for upload, drawn as a
                    // round avatar with my_head_pic as placeholder, and announced to the media
                    // scanner. A null Uri returns before the super call and leaves cropImagePath
                    // unchanged.
                    final Uri cropUri = data.getData();
                    if (cropUri != null) {
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), cropUri);
                        //展示
                        GetPicUtils.getCirclePic(this, cropImagePath, mIvHead, R.mipmap.my_head_pic, -1);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cropUri));//通知媒体库扫描
                    } else {
                        return;
                    }
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showSexDialog() {
        // The two-button HeadPicDialog is reused with "男" and "女" labels. Its camera slot selects
        // "男" and stores sex "2", and its album slot selects "女" and stores sex "1".
        HeadPicDialog.Builder builder = new HeadPicDialog.Builder(contextAty, "男", "女") {
            @Override
            public void setCamera() {
                //男
                sex = "2";
                mTvSex.setText("男");
            }

            @Override
            public void setPicAlbum() {
                //女
                sex = "1";
                mTvSex.setText("女");
            }
        };
        builder.create().show();
    }

    private void getTime() {
        // The chosen time string is stored unchanged in age and shown as the birthday.
        new PickerTime(contextAty) {
            @Override
            public void CallBack(String time) {
                age = time;
                mTvBirthday.setText(time);
            }
        };
    }

    private void getCity() {
        // The picker hands back the chosen city and county beans in a Bundle under "city" and
        // "county", and their ids go to city and area. A city id of "1" forces area to "1" and
        // shows "不限". Otherwise the label reads the city name, a dash, then the county name.
        new PickerCity(contextAty, 0) {
            @Override
            public void CallBack(Bundle data, int p) {
                ProvinceBean.DataBean.CityBean citys = (ProvinceBean.DataBean.CityBean) data.getSerializable("city");
                ProvinceBean.DataBean.CityBean.AreaBean county = (ProvinceBean.DataBean.CityBean.AreaBean) data.getSerializable("county");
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

    /**
     * The avatar dialog opens from onGranted. onDenied is empty, so a refused request leaves the
     * screen unchanged.
     */
    private void isPermission() {
        requestRunTimePermission(permissions, new IPermission() {
            @Override
            public void onGranted() {
                //已授权
                showCustomAlertDialog();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                //未授权
            }
        });
    }

    private void showCustomAlertDialog() {
        // Uses the same dialog type as the sex picker, here labelled photograph and album. Each
        // button starts the matching child activity.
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

    /**
     * 启动截图界面
     *
     * @param uri 待裁剪图片
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri from the album stops here, so no crop screen opens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageAty.class);
        // ClipImageAty receives type 1 and the image Uri, and its result comes back under
        // PHOTO_RESOULT.
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, PHOTO_RESOULT);
    }


    private void openCamera() {
        // getimageUri must run first so that imageUri is set before it is given to the camera as
        // EXTRA_OUTPUT.
        getimageUri();
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data",
                false);// 不返回照片
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_GRAPH);
    }

    private void openPicAlum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Limits the pick to images in the external media store; the choice comes back under
        // PHOTO_ALBUMS.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        startActivityForResult(intent, PHOTO_ALBUMS);
    }


    private void getimageUri() {
        // 以当前时间命名图片
        picName = System.currentTimeMillis() + "";

        // The photo goes into an "image" folder at the root of external storage, using
        // checkDirPath's result as the parent directory. The file is then converted to the Uri
        // that the camera is given.
        imageFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), picName + ".jpg");
        imageUri = FileUtil.file2Uri(contextAty, imageFile);

    }
}
