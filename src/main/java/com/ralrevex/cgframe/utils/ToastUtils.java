/*
 * Shows short toasts: either plain text, or a centred custom view built in code as a rounded
 * translucent black box with an icon above white text.
 */
package com.ralrevex.cgframe.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A centred toast with an icon above the text.
     */
    public static void showTip(Context context, int iconResId, String text) {
        // Sizes are in dp and converted with the screen density; at density 2.0 the padding is 32
        // px, the icon 72 px square and the corner radius 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour with alpha 0xCC, so the box is a mostly opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        layout.addView(icon, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Half the padding above the text separates it from the icon.
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
