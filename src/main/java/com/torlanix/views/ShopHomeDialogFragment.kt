package com.torlanix.views

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.nav.ShopHomeDialogClickListener

/**
 * The home screen's coupon pop-up (first-download coupon, first-download cytero or a drawn
 * cytero, by [type]): a big title, a title, a sub title, the action button and a close button.
 * Both buttons go through [ShopHomeDialogClickListener], which reads the coupon from [listener]. A
 * dialog the system re-creates (after a rotation or a restored process) has lost its texts and
 * listener, so it closes.
 */
class ShopHomeDialogFragment(val type: Enum<*>?) : DialogFragment() {

    /** The form the system re-creates the dialog with. */
    constructor() : this(null)

    /** Marks what the dialog's buttons act on (the coupon and its dialog type). */
    interface DialogListener

    var bigTitle: String = ""
    var title: String = ""
    var subTitle: String = ""
    var buttonText: String = ""

    @JvmField
    var listener: DialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the two buttons close it.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = dp(24f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val closeButton = TextView(context).apply {
            text = "\u2715"
            gravity = Gravity.END
            setOnClickListener(ShopHomeDialogClickListener(this@ShopHomeDialogFragment, 1))
        }
        root.addView(closeButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(textView(bigTitle, 28f))
        root.addView(textView(title, 18f))
        root.addView(textView(subTitle, 14f))
        val actionButton = Button(context).apply {
            text = buttonText
            setOnClickListener(ShopHomeDialogClickListener(this@ShopHomeDialogFragment, 0))
        }
        root.addView(actionButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    private fun textView(value: String, sizeSp: Float): TextView = TextView(requireContext()).apply {
        text = value
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
