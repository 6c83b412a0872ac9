package com.torlanix.base.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows a view given by its creator; a tap outside the content closes it when the
 * dialog is cancelable.
 */
open class CustomViewDialogFragment : DialogFragment() {

    /** The view shown as the dialog's content. */
    var contentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return contentView
    }
}
