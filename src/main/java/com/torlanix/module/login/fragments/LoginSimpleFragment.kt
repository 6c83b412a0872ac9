package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import app.clicks.ClickDispatcher
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The short login entry opened from the bottom bar: its one button opens the member zone, where the
 * member logs in (see ClickDispatcher).
 */
class LoginSimpleFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return FrameLayout(context).apply {
            addView(Button(context).apply {
                setOnClickListener(ClickDispatcher(this@LoginSimpleFragment))
            })
        }
    }
}
