package com.torlanix.membercard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dispatch.DialogClickHandler;

/**
 * The member card's month and year picker dialog; its Cancel button closes it without a choice.
 */
public class MonthYearPickerDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setNegativeButton(android.R.string.cancel, new DialogClickHandler(this))
                .create();
    }
}
