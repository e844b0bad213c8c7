package com.ralrevex.electricitylife.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.List;

/**
 * Single-column picker. Constructing it shows the list at once, each item labelled by its
 * toString(); the chosen item comes back through CallBack.
 */
public abstract class PickerOptions<T> {

    public abstract void CallBack(T item);

    public PickerOptions(Context context, final List<T> items, String title) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallBack(items.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
