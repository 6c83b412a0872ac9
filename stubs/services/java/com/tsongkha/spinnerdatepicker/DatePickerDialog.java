package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/*
 * Stand-in for SpinnerDatePicker's DatePickerDialog (stubs/services): the library is served from
 * JitPack only, which this build does not reach. The real dialog shows three NumberPicker
 * spinners styled by spinnerTheme; this one shows the platform's DatePicker set to the default date
 * and limited to the min and max dates, with OK and Cancel buttons that close it. Only the members
 * the app uses are here.
 */
public class DatePickerDialog extends AlertDialog {

    /** Told of the date the member set. */
    public interface OnDateSetListener {
    }

    public DatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener callBack,
                            Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context, theme);
        DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(minDate.getTimeInMillis());
        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
