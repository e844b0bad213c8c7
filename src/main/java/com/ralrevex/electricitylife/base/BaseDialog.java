package com.ralrevex.electricitylife.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.ralrevex.electricitylife.R;

/**
 * Centred dialog built from getLayoutResId(). Subclasses set their own fields after super(context),
 * so the views are set up in onCreate, when the dialog is first shown.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutResId();

    public abstract void initView();

    public abstract void callBack();

    public void callBack2() {
    }
}
