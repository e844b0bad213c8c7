// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with the caller's top bar and
// below it three linked wheels (plain NumberPickers) of options, each item shown by toString().
// A wheel's items follow the selection of the wheel before it, whether the user turns it or
// setValue is called on it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private OnOptionsSelectListener listener;
    private Dialog dialog;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private Wheel wheel1;
    private Wheel wheel2;
    private Wheel wheel3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener listener) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View bar = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(bar);
            if (customListener != null) {
                customListener.customLayout(bar);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = new Wheel(context, new Runnable() {
            @Override
            public void run() {
                reloadLevel2();
            }
        });
        wheel2 = new Wheel(context, new Runnable() {
            @Override
            public void run() {
                reloadLevel3();
            }
        });
        wheel3 = new Wheel(context, null);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always shown in a Dialog at the bottom here; the library by default adds the picker to
        // the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setItems(options1Items);
        reloadLevel2();
    }

    private void reloadLevel2() {
        wheel2.setItems(itemAt(options2Items, wheel1.getValue()));
        reloadLevel3();
    }

    private void reloadLevel3() {
        wheel3.setItems(itemAt(itemAt(options3Items, wheel1.getValue()), wheel2.getValue()));
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hands the indexes selected on the three wheels to the listener.
     */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), null);
        }
    }

    private static class Wheel extends NumberPicker {

        private Runnable onChange;

        Wheel(Context context, Runnable onChange) {
            super(context);
            this.onChange = onChange;
            setWrapSelectorWheel(false);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    changed();
                }
            });
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            changed();
        }

        private void changed() {
            if (onChange != null) {
                onChange.run();
            }
        }

        /**
         * Shows the items, selecting the first, without running onChange. No items show as one
         * blank item.
         */
        void setItems(List<?> items) {
            // An empty or null list still gives a wheel with one blank item here, whereas the
            // library hides a level's wheel when its list is null.
            String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
            }
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(texts.length - 1);
            setDisplayedValues(texts);
            super.setValue(0);
        }
    }
}
