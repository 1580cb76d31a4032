/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a dialog with
 * the caller's custom layout above a NumberPicker of the list's items; returnData hands the
 * current row to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker picker;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, layout, false);
        layout.addView(custom);
        picker = new NumberPicker(builder.context);
        picker.setWrapSelectorWheel(false);
        layout.addView(picker);
        dialog = new Dialog(builder.context);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (builder.customListener != null) {
            builder.customListener.customLayout(custom);
        }
    }

    public void setPicker(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels always come from String.valueOf, whereas Android-PickerView shows
            // getPickerViewText() for items implementing IPickerViewData.
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    public void returnData() {
        builder.listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
