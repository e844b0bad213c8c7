/*
 * A subclass supplies callBack. initView changes the texts of the shared layout and wires the two
 * buttons: confirm closes the dialog and then calls callBack, and cancel only closes it.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseDialog;

/**
 * Asks whether to remove a company from the favourites; callBack runs on confirm. It reuses the
 * two-button dialog layout of TestNowDialog without its picture.
 */
public abstract class CancelCollectionDialog extends BaseDialog {

    public CancelCollectionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_test_now;
    }

    @Override
    public void initView() {
        // dialog_test_now must contain the views iv, tv_info, tv_next and tv_cancel, because these
        // lookups are used without null checks.
        findViewById(R.id.iv).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_info)).setText("确定取消收藏吗？");
        TextView tvNext = findViewById(R.id.tv_next);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvNext.setText("确定");
        tvCancel.setText("取消");
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when callBack runs, even if
                // callBack opens another screen or throws.
                dismiss();
                callBack();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Left empty, and nothing in this class calls it.
     */
    @Override
    public void callBack2() {
    }
}
