// Replacement for com.bigkoo.pickerview.TimePickerView: year(-month-day) wheels in a bottom dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds a year wheel limited to setRange, plus month and day wheels for YEAR_MONTH_DAY. Changing
 * the year or month resets the day wheel's maximum to that month's length and caps the day, so 31
 * March becomes 30 April. onConfirm reports midnight of the chosen date, or 1 January for YEAR.
 */
public class TimePickerView extends BasePickerView {
    private final Type type;
    private final Calendar time = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic;
    private NumberPicker year, month, day;
    private OnTimeSelectListener timeSelectListener;

    public enum Type {
        YEAR_MONTH_DAY, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    void buildWheels() {
        year = addWheel("年", 0);
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setValue(Math.max(startYear, Math.min(endYear, time.get(Calendar.YEAR))));
        year.setWrapSelectorWheel(cyclic);
        month = null;
        day = null;
        if (type == Type.YEAR_MONTH_DAY) {
            month = addWheel("月", 0);
            month.setMinValue(1);
            month.setMaxValue(12);
            month.setValue(time.get(Calendar.MONTH) + 1);
            month.setWrapSelectorWheel(cyclic);
            day = addWheel("日", 0);
            day.setMinValue(1);
            refreshDays(time.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener changeDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshDays(day.getValue());
                }
            };
            year.setOnValueChangedListener(changeDays);
            month.setOnValueChangedListener(changeDays);
        }
    }

    private void refreshDays(int selected) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(max);
        day.setValue(Math.min(selected, max));
        day.setWrapSelectorWheel(cyclic);
    }

    @Override
    void onConfirm() {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (type == Type.YEAR_MONTH_DAY) {
            c.set(year.getValue(), month.getValue() - 1, day.getValue());
        } else {
            c.set(year.getValue(), Calendar.JANUARY, 1);
        }
        time.setTime(c.getTime());
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(c.getTime());
        }
    }
}
