package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import checksummode.LoginChecksumMode

/** A button of the phone verify screen; its [LoginChecksumMode] sets its colours. */
class LoginChecksumButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    fun setLoginChecksumMode(mode: LoginChecksumMode) {
        setBackgroundColor(mode.backgroundColor)
        setTextColor(mode.textColor)
    }
}
