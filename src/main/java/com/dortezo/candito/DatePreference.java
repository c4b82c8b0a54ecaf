/*
 * A dialog preference for picking a calendar day, stored as the milliseconds of that day's local
 * midnight. getDateFor reads the stored value back for this dialog and for callers elsewhere. The
 * dialog's three callbacks share mPicker and run in a fixed order: onCreateDialogView builds the
 * picker, onBindDialogView fills it from the stored date, and onDialogClosed reads it back.
 */
package com.dortezo.candito;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A preference whose dialog holds a date picker. The chosen day is stored as the milliseconds of
 * its midnight.
 */
public class DatePreference extends DialogPreference {
    /**
     * Replaced each time the dialog is built; the bind and close callbacks read it, so they depend
     * on onCreateDialogView having run first.
     */
    private DatePicker mPicker;

    public DatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stored date, or now when none is stored yet.
     */
    public static Calendar getDateFor(SharedPreferences prefs, String key) {
        Calendar date = Calendar.getInstance();
        // The fallback is the current instant itself, so an unset key gives now with its time of
        // day, not midnight.
        date.setTimeInMillis(prefs.getLong(key, date.getTimeInMillis()));
        return date;
    }

    @Override
    protected View onCreateDialogView() {
        mPicker = new DatePicker(getContext());
        return mPicker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        Calendar date = getDateFor(getSharedPreferences(), getKey());
        mPicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Cancelling leaves the stored value as it was.
        if (positiveResult) {
            Calendar date = Calendar.getInstance();
            // clear() zeroes the time fields taken from getInstance, so picking the same day in
            // the morning or the evening stores the same number.
            date.clear();
            date.set(mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
            persistLong(date.getTimeInMillis());
        }
    }
}
