package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A yes/no question dialog built from its arguments ("title", "message", "positiveButtonText",
 * "negativeButtonText"); a null listener makes its button only close the dialog.
 */
class QuestionDialogFragment : DialogFragment() {

    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveButtonText"), positiveListener)
            .setNegativeButton(args.getString("negativeButtonText"), negativeListener)
            .create()
    }
}
