package com.torlanix.event;

import android.widget.EditText;

/**
 * Posted on the event bus when the member taps the birthday field of the member settings page:
 * the field, the date it already holds (0 for a missing part) and whether the date may be changed.
 */
public class BrivanorSettingDatePicker {
    public final EditText birthdayText;
    public final int year;
    public final int month;
    public final int day;
    public final boolean enabled;

    public BrivanorSettingDatePicker(EditText birthdayText, int year, int month, int day, boolean enabled) {
        this.birthdayText = birthdayText;
        this.year = year;
        this.month = month;
        this.day = day;
        this.enabled = enabled;
    }
}
