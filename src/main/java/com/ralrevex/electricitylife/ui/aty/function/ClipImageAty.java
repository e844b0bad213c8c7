/*
 * initViews wires the buttons, and initDatas picks the viewport and loads the image. On OK,
 * saveAndReturn clips the image, writes a JPEG into the cache directory, records the file name in
 * the static picName and returns the file Uri. Because picName is static, it lives on after this
 * screen closes and is shared across instances in the process.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.java.views.ClipViewLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the image given as the intent data. Extra "type" 1 uses the round avatar viewport
 * (clipViewLayout1), any other value the rectangular one. OK saves the crop under picName and
 * returns its file Uri as the result data; back and cancel just close.
 */
@Layout(R.layout.aty_clip_image)
public class ClipImageAty extends BaseActivity {

    /**
     * File name of the last crop; the callers upload the file under this name.
     */
    public static String picName = "head_pic.jpg";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.stock_name)
    TextView mStockName;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.clipViewLayout1)
    ClipViewLayout mClipViewLayout1;
    @BindView(R.id.clipViewLayout2)
    ClipViewLayout mClipViewLayout2;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.bt_ok)
    TextView mBtOk;
    @BindView(R.id.bottom)
    RelativeLayout mBottom;

    /**
     * Set only in initDatas. The OK handler depends on it, so initDatas must have run before OK is
     * pressed.
     */
    private ClipViewLayout mClipViewLayout;

    @Override
    public void initViews() {
        showStatusBar(R.id.rl_title);
        mStockName.setText("裁剪图片");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult leaves the result as RESULT_CANCELED for the caller.
                finish();
            }
        };
        mIvBack.setOnClickListener(close);
        mBtnCancel.setOnClickListener(close);
        mBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndReturn();
            }
        });
    }

    @Override
    public void initDatas() {
        // A missing extra defaults to 1, so the round viewport is used.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mClipViewLayout = mClipViewLayout1;
            mClipViewLayout1.setVisibility(View.VISIBLE);
            mClipViewLayout2.setVisibility(View.GONE);
        } else {
            mClipViewLayout = mClipViewLayout2;
            mClipViewLayout1.setVisibility(View.GONE);
            mClipViewLayout2.setVisibility(View.VISIBLE);
        }
        Uri uri = getIntent().getData();
        // Without data, nothing is loaded into the viewport.
        if (uri != null) {
            mClipViewLayout.setImageSrc(uri);
        }
    }

    @Override
    protected void requestData() {
    }

    private void saveAndReturn() {
        Bitmap bitmap = mClipViewLayout.clip();
        // On failure the screen stays open and no result is set, so the user can adjust the crop
        // and try again.
        if (bitmap == null) {
            showToast("裁剪失败");
            return;
        }
        // The millisecond timestamp gives each crop its own file, for example
        // head_pic_<millis>.jpg, so an earlier crop is not overwritten.
        String name = "head_pic_" + System.currentTimeMillis() + ".jpg";
        File file = new File(getCacheDir(), name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Saved as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write error, picName keeps its old value and no result is returned.
            showToast("保存图片失败");
            return;
        }
        // picName changes only after the file has been written, so it always names a file that was
        // saved successfully.
        picName = name;
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
