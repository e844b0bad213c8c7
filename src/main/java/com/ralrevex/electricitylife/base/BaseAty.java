package com.ralrevex.electricitylife.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.ToastUtils;

/**
 * Lightweight base for the floating choose and confirm activities: sets the @Layout content view,
 * binds views, then runs initViews, initDatas and requestData in that order.
 */
public abstract class BaseAty extends AppCompatActivity {
    public BaseAty contextAty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextAty = this;
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout != null && layout.value() != -1) {
            setContentView(layout.value());
        }
        ButterKnife.bind(this);
        initViews();
        initDatas();
        requestData();
    }

    public abstract void initViews();

    public abstract void initDatas();

    protected abstract void requestData();

    public void showToast(String content) {
        ToastUtils.showToast(this, content);
    }
}
