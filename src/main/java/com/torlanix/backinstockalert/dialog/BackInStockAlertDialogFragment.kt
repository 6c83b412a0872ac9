package com.torlanix.backinstockalert.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.backinstock.DialogButtonClickListener
import com.torlanix.R

/**
 * The "tell me when it is back in stock" dialog: asks for the email the notice goes to, shows an
 * input error under it, and passes the confirm and cancel buttons to its [listener].
 */
class BackInStockAlertDialogFragment : DialogFragment() {

    lateinit var listener: ButtonListener

    private var emailInput: EditText? = null
    private var errorText: TextView? = null

    /** What the dialog's two buttons do. */
    interface ButtonListener {
        fun onConfirm()
        fun onCancel()
    }

    fun setOnBtnClickListener(listener: ButtonListener) {
        this.listener = listener
    }

    /** The email typed so far, without surrounding blanks. */
    fun getInputEmail(): String = emailInput?.text?.toString()?.trim().orEmpty()

    fun showErrorMessage(message: String) {
        errorText?.apply {
            text = message
            visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
        }
        val email = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setHint(R.string.product_email)
        }
        val error = TextView(context).apply {
            setTextColor(0xffff2750.toInt())
            visibility = View.GONE
        }
        content.addView(email)
        content.addView(error)
        emailInput = email
        errorText = error

        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.product_mask_back_in_stock_alert)
            .setView(content)
            .setPositiveButton(R.string.btn_back_in_stock_alert, null)
            .setNegativeButton(R.string.btn_cancel_back_in_stock_alert, null)
            .create()
        // The buttons are wired once shown, so that confirming with a bad email keeps the dialog
        // open for the error.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(DialogButtonClickListener(this, 0))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(DialogButtonClickListener(this, 1))
        }
        return dialog
    }
}
