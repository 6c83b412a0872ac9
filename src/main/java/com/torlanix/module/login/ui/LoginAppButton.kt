package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import loginmode.LoginAppMode

/** A login button of the login screen; its [LoginAppMode] sets its text and colours. */
open class LoginAppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    fun setLoginAppMode(mode: LoginAppMode) {
        text = mode.text
        setTextColor(mode.textColor)
        setBackgroundColor(mode.backgroundColor)
    }
}
