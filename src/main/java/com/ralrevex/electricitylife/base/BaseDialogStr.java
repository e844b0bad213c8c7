/*
 * Base for dialogs styled with R.style.dialog whose layout comes from getLayoutResId. onCreate
 * runs on first show, sets the content, binds views and then calls initView; subclasses implement
 * callBack2 with a String.
 */
package com.ralrevex.electricitylife.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.ralrevex.electricitylife.R;

/**
 * BaseDialog variant whose callback carries a String. The views are set up in onCreate.
 */
public abstract class BaseDialogStr extends Dialog {

    public BaseDialogStr(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before binding so ButterKnife finds the views.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutResId();

    public abstract void initView();

    public abstract void callBack2(String str);
}
