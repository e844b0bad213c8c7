/*
 * Bottom sheet with two action rows and a cancel row, built through the abstract Builder. A
 * Builder subclass supplies setCamera and setPicAlbum. create inflates dialog_head_pic under the
 * R.style.dialog theme and optionally replaces the two row labels. It wires each row to dismiss
 * and then call its hook, pins the window to the bottom and stretches it to the screen width. The
 * dialog comes back unshown, so the caller must call show.
 */
package com.ralrevex.electricitylife.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;

/**
 * 头像设置
 */

public class HeadPicDialog extends Dialog
{

    public HeadPicDialog(@NonNull Context context)
    {
        super(context);
    }

    public HeadPicDialog(@NonNull Context context,
                         @StyleRes int themeResId)
    {
        super(context, themeResId);
    }

    protected HeadPicDialog(@NonNull Context context,
                            boolean cancelable,
                            @Nullable DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    /**
     * Abstract so that the two row actions come from the caller; each create call builds a fresh
     * dialog and rebinds tv_camera and tv_pic_album to that dialog's views.
     */
    public abstract static class Builder
    {
        private Context context;
        private TextView tv_camera;
        private TextView tv_pic_album;
        private String firstText;//第一行的值
        private String secondText;//第二行的值
        public abstract void setCamera();//第一行点击
        public abstract void setPicAlbum();//第二行点击

        /**
         * A null firstText or secondText keeps the label defined in the layout for that row.
         */
        public Builder(Context context,String firstText,String secondText)
        {
            this.context = context;
            this.firstText=firstText;
            this.secondText=secondText;
        }

        public HeadPicDialog create()
        {
            LayoutInflater inflater = ( LayoutInflater )context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final HeadPicDialog dialog = new HeadPicDialog(context,
                R.style.dialog);
            // Inflated with a null parent, so the view gets its layout params from the
            // addContentView and setContentView calls that follow.
            View layout = inflater.inflate(R.layout.dialog_head_pic, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            tv_camera= layout.findViewById(R.id.tv_camera);
            tv_pic_album= layout.findViewById(R.id.tv_pic_album);
            if (firstText!=null){
                tv_camera.setText(firstText);
            }
            if (secondText!=null){
                tv_pic_album.setText(secondText);
            }
            tv_camera.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Dismiss runs before the hook, so a hook that starts a camera or gallery
                    // screen does so with the sheet already closed; the second row follows the
                    // same order.
                    dialog.dismiss();
                    setCamera();
                }
            });

            tv_pic_album.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    setPicAlbum();
                }
            });

            TextView tv_cancel= layout.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Cancel only dismisses and calls neither hook.
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);

            Window dlgwindow = dialog.getWindow();
            // Bottom gravity, together with a width equal to the display width, makes the sheet
            // span the bottom edge of the screen.
            dlgwindow.setGravity(Gravity.BOTTOM);//设置对话框位置

            WindowManager windowManager = ( WindowManager ) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams params = dlgwindow.getAttributes();  //获取对话框当前的参数值
            // getWidth is the display width in pixels, so on a 1080-pixel-wide screen params.width
            // becomes 1080, while the height keeps its current value.
            params.width = display.getWidth() * 1;  //宽度设置为屏幕宽度
            dlgwindow.setAttributes(params);

            return dialog;
        }
    }
}
