package com.torlanix.trace.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import productfilter.SnackbarActionListener

/**
 * A list header telling that the app's notifications are off; a tap opens the system's
 * notification settings of the app, at the channel [channelId] when one is set.
 */
class InfoHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    val mContext: Context = context

    /** The notification channel the header is about; null for the app's settings as a whole. */
    var channelId: String? = null

    init {
        setOnClickListener(SnackbarActionListener(header = this))
    }
}
