/*
 * Builds an AlertDialog from the fragment's arguments each time onCreateDialog runs. Missing
 * arguments give an empty Bundle, so title and message are null and cancelable defaults to true.
 * The listeners are plain fields that the creator sets before showing; they are not kept in the
 * arguments.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A plain alert dialog built from its arguments ("title", "message", "cancelable",
 * "positiveButtonText", "negativeButtonText"); a button whose text is null is not shown.
 */
class AlertDialogFragment : DialogFragment() {

    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val cancelable = args.getBoolean("cancelable", true)
        // The fragment's own flag is set as well as the builder's, because DialogFragment applies
        // its isCancelable to the dialog it shows.
        isCancelable = cancelable
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setCancelable(cancelable)
        args.getString("positiveButtonText")?.let { builder.setPositiveButton(it, positiveListener) }
        args.getString("negativeButtonText")?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }
}
