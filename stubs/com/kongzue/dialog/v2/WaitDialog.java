// Stand-in for kongzue Dialog v2 (WaitDialog): one waiting dialog at a time, shown with a message
// and closed by the static dismiss().
package com.kongzue.dialog.v2;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog {

    private static WaitDialog current;

    private ProgressDialog dialog;

    /**
     * 显示等待框；已有等待框时先关闭它
     */
    public static WaitDialog show(Context context, String tip) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog();
        waitDialog.dialog = new ProgressDialog(context);
        waitDialog.dialog.setMessage(tip);
        waitDialog.dialog.setCanceledOnTouchOutside(false);
        waitDialog.dialog.show();
        current = waitDialog;
        return waitDialog;
    }

    public static void dismiss() {
        if (current != null) {
            if (current.dialog.isShowing()) {
                current.dialog.dismiss();
            }
            current = null;
        }
    }
}
