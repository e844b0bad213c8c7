/*
 * The constructor builds and shows the AlertDialog in one step and keeps no reference to it, so
 * the caller cannot dismiss the dialog from code.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Yes/no confirmation. Constructing it shows the dialog at once; callBack runs on confirm.
 */
public abstract class NomalDialog {

    public abstract void callBack();

    public NomalDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This runs only on a click, long after the constructor has returned, so a
                        // subclass's fields are already set when callBack uses them.
                        callBack();
                    }
                })
                .show();
    }
}
