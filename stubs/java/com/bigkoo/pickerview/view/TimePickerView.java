/*
 * Stand-in for Android-PickerView's TimePickerView (not served by any registry): a dialog with a
 * DatePicker, and a TimePicker when hours or minutes are asked for, starting at the given date
 * and kept inside the range; the submit text hands the chosen time to onTimeSelect.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public TimePickerView(final TimePickerBuilder builder) {
        this.builder = builder;
        Calendar date = clamp(builder.date != null ? builder.date : Calendar.getInstance());
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = new TextView(builder.context);
        cancel.setText(builder.cancelText);
        final TextView submit = new TextView(builder.context);
        submit.setText(builder.submitText);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        layout.addView(bar);
        datePicker = new DatePicker(builder.context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        // Only the hour and minute switches matter here: a seconds wheel (type[5]) is never shown,
        // and the date picker is added even when type[0] to type[2] are false, whereas
        // Android-PickerView shows exactly the wheels that type switches on.
        if (builder.type[3] || builder.type[4]) {
            timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            layout.addView(timePicker);
        } else {
            timePicker = null;
        }
        dialog = new Dialog(builder.context);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (timePicker != null) {
                    selected.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                    selected.set(Calendar.MINUTE, timePicker.getMinute());
                }
                dialog.dismiss();
                builder.listener.onTimeSelect(clamp(selected).getTime(), submit);
            }
        });
    }

    private Calendar clamp(Calendar date) {
        if (builder.startDate != null && date.before(builder.startDate)) {
            return builder.startDate;
        }
        if (builder.endDate != null && date.after(builder.endDate)) {
            return builder.endDate;
        }
        return date;
    }

    public void show() {
        dialog.show();
    }
}
