/*
 * A dialog fragment that picks a date with a spinner-style picker. newInstance stores a preset
 * date with a one-based month, plus a flag that caps the range at yesterday. onCreateDialog starts
 * from today minus 25 years and overrides any part found in the arguments. It bounds the picker
 * from 1900-01-01 to 2100-01-01, or to yesterday when the flag is set. Choices go back to this
 * fragment as the date-set listener.
 */
package com.torlanix.membercard;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerFragment extends DialogFragment implements com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener {

    private static final String bundle_year = "datepickerfragment.bundle.year";
    private static final String bundle_month = "datepickerfragment.bundle.month";
    private static final String bundle_day = "datepickerfragment.bundle.day";
    private static final String bundle_has_max = "datepickerfragment.bundle.has.max";

    public EditText dateInput;

    public static DatePickerFragment newInstance(int year, int month, int day, boolean hasMax) {
        DatePickerFragment frag = new DatePickerFragment();
        Bundle bundle = new Bundle();
        // If any part is zero, the whole preset is dropped, so the dialog uses its defaults for
        // all three.
        if (year != 0 && month != 0 && day != 0) {
            bundle.putInt(bundle_year, year);
            bundle.putInt(bundle_month, month);
            bundle.putInt(bundle_day, day);
        }
        bundle.putBoolean(bundle_has_max, hasMax);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar cal = Calendar.getInstance();
        // By default the picker opens on the current month and day, in the year 25 years back.
        int year = cal.get(Calendar.YEAR) - 25;
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        if (getArguments() != null && getArguments().containsKey(bundle_year)) {
            year = getArguments().getInt(bundle_year);
        }

        if (getArguments() != null && getArguments().containsKey(bundle_month)) {
            // The stored month is one-based and Calendar months are zero-based, so a stored 3
            // becomes 2, which is March.
            month = getArguments().getInt(bundle_month) - 1;
        }

        if (getArguments() != null && getArguments().containsKey(bundle_day)) {
            day = getArguments().getInt(bundle_day);
        }

        FragmentActivity activity = DatePickerFragment.this.getActivity();

        Calendar startDate = new GregorianCalendar(1980, 0, 1);
        Calendar minDate = new GregorianCalendar(1900, 0, 1); // 1900/1/1
        Calendar maxDate = new GregorianCalendar(2100, 0, 1); // 2100/1/1
        Calendar date = new GregorianCalendar(year, month, day);

        Calendar todayDate = Calendar.getInstance();
        // One day is taken off, so the hasMax cap becomes yesterday rather than today.
        todayDate.add(Calendar.DATE, -1);

        if (getArguments() != null && getArguments().containsKey(bundle_has_max) && getArguments().getBoolean(bundle_has_max)) {
            // The date is rebuilt from year, month and day only, so the cap starts at midnight.
            maxDate = new GregorianCalendar(todayDate.get(Calendar.YEAR), todayDate.get(Calendar.MONTH), todayDate.get(Calendar.DATE));
        }

        // The picker needs a context, so a detached fragment fails here instead of inside the
        // dialog.
        if (activity == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        // With the fixed bounds this cannot fail; with hasMax it fails only if yesterday is on or
        // before 1900-01-01.
        if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
            throw new IllegalArgumentException("Max date is not after Min date");
        }

        return new com.tsongkha.spinnerdatepicker.DatePickerDialog(activity, -1, -1,
                DatePickerFragment.this, date, minDate, maxDate);
    }

}
