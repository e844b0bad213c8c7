/*
 * Shows the user's electronic certificate and lets them save it as a JPEG image. requestData
 * fetches medal data, and onComplete parses it into mData, sets the name and splits the
 * slash-separated have_time into the year, month and day fields. Tapping the download text asks
 * for storage permissions. Once they are granted, and only if mData has been loaded, the
 * certificate layout is drawn into a bitmap, written to external storage and announced to the
 * media scanner. mData is the shared state that decides whether a save can happen.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.listeners.IPermission;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.moudle.my.CertificateMoudle;
import com.ralrevex.electricitylife.java.utils.GsonUtil;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@Layout(R.layout.aty_certificate)
public class CertificateAty extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleBarView mMyTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    /**
     * Stays null until onComplete parses a response, and onGranted checks it, so a tap before data
     * arrives only shows a toast asking to request again.
     */
    private CertificateMoudle.DataBean mData = null;
    @BindView(R.id.ll_certificate)
    RelativeLayout mLlCertificate;
    private String haveTime;
    /**
     * Both storage permissions are requested together because savePicture creates a folder and
     * writes a file on external storage.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void initViews() {
        showStatusBar(R.id.my_title);
        mMyTitle.setTitle("电子证书");
        mTvComplete.setText("下载证书");
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {
        http.getHttp("https://www.app-host.example/index.php/api/Member/havemedal");
    }

    @Override
    public void onComplete(String url, String jsonStr) {
        super.onComplete(url, jsonStr);
        CertificateMoudle moudle = GsonUtil.GsonToBean(jsonStr, CertificateMoudle.class);
        mData = moudle.getData();
        mTvName.setText(mData.getNickname());
        haveTime = mData.getHave_time();
        // A null have_time leaves the three date fields as the layout set them.
        if (haveTime != null) {
            // The value is read as three slash-separated parts; for example "A/B/C" puts A in the
            // year field, B in the month field and C in the day field.
            String[] dateParts = haveTime.split("/");
            mTvYear.setText(dateParts[0]);
            mTvMonth.setText(dateParts[1]);
            mTvDay.setText(dateParts[2]);

        }
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        isPermission();
    }

    private void isPermission() {
        // Saving runs only from the granted callback; the denied callback has an empty body.
        requestRunTimePermission(permissions, new IPermission() {
            @Override
            public void onGranted() {
                if (mData != null) {
                    // Captures the certificate layout as it is drawn now, including the name and
                    // date that onComplete filled in.
                    Bitmap bmp = getViewBitmap(mLlCertificate);
                    savePicture(bmp,"电子证书.jpg");
                } else {
                    showToast("请从新请求网络");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }


    //将控件转换为bitmap
    private Bitmap getViewBitmap(View v) {
        // Focus and pressed state are cleared first so no highlight state ends up in the captured
        // image.
        v.clearFocus(); // 失去焦点
        v.setPressed(false); // 默认状态

        //能够获取Bitmap的标识
        boolean willNotCache = v.willNotCacheDrawing();
        // The drawing cache must be allowed for buildDrawingCache to produce a bitmap; the
        // original flag is saved here and restored after the copy.
        v.setWillNotCacheDrawing(false);

        int color = v.getDrawingCacheBackgroundColor();
        // The capture uses a zero background colour; if the view had another colour, its old cache
        // is destroyed so it is rebuilt with the new background.
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            v.destroyDrawingCache(); // 清除缓存

        }
        v.buildDrawingCache(); // 创建缓存
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            // savePicture logs and returns when it is given a null bitmap.
            return null;
        }
        // Copies the cached bitmap because destroyDrawingCache, called next, releases the cache
        // the view owns.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache(); // Don't forget to remove the cache from the

        // view.
        v.setWillNotCacheDrawing(willNotCache);


        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    /**
     * 保存图片到指定的目录
     *
     * @param bm
     * @param fileName
     */
    public void savePicture(Bitmap bm, String fileName) {
        Log.i("xing", "savePicture: ------------------------");
        if (bm == null) {
            Log.i("xing", "savePicture: ------------------图片为空------");
            return;
        }
        // The image goes into a "test" folder at the root of external storage, which mkdirs
        // creates with any missing parents on first use.
        File folder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/test");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File myCaptureFile = new File(folder, fileName);
        try {
            // An existing file with the same name is reused, so each save overwrites the previous
            // certificate image.
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            // 90代表的是压缩质量
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            // The JPEG is written at quality 90 through the buffered stream; flush and close push
            // it to the file before the success toast is shown.
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the user sees a failure toast, and the method returns before the
            // scan broadcast.
            Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The success toast shows the full path, and the broadcast that follows asks the media
        // scanner to index the file so it shows up in the gallery.
        Toast.makeText(this, "保存成功!"+myCaptureFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        // 更新相册数据
        this.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(myCaptureFile.getPath()))));
    }


}
