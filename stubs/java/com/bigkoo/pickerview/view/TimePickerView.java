// Stand-in for the outside library com.bigkoo.pickerview, written from the app's calls only.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A year-only picker in a Dialog. Content view: a vertical LinearLayout whose children are
 * the inflated custom layout (if any) followed by a NumberPicker for the year (always last).
 */
public class TimePickerView {

    private final Dialog dialog;
    private final LinearLayout content;
    private final NumberPicker yearPicker;
    private final OnTimeSelectListener listener;
    private final Calendar base;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar start, Calendar end, int layoutRes, CustomListener customListener) {
        this.listener = listener;
        this.base = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        int current = base.get(Calendar.YEAR);
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        if (maxYear < minYear) {
            maxYear = minYear;
        }

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(Math.max(minYear, Math.min(maxYear, current)));
        yearPicker.setWrapSelectorWheel(false);
        content.addView(yearPicker, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // This stub always puts the picker in a plain Dialog, unlike the library, which by default
        // adds its view to the activity's decor view and uses a dialog only when isDialog is set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the chosen year: setDate's calendar with its year replaced. */
    public void returnData() {
        if (listener == null) {
            return;
        }
        Calendar chosen = (Calendar) base.clone();
        chosen.set(Calendar.YEAR, yearPicker.getValue());
        Date date = chosen.getTime();
        listener.onTimeSelect(date, content);
    }
}
