package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet

/** The Facebook login button of the login screen. */
class LoginFBBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : LoginAppButton(context, attrs, defStyleAttr)
