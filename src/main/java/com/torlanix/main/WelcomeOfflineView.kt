/*
 * Builds the offline page in code as a vertical, horizontally centred column of an image, a title,
 * a hint and two buttons, and lets the host attach a click listener to each button after
 * construction.
 */
package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/**
 * The launch screen's offline page: an image, a title and a hint, a reconnect button and, since the
 * member card works without network, a member barcode button.
 */
class WelcomeOfflineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Kept as fields so the two setters below can reach the buttons; init assigns both before any
     * setter can be called.
     */
    private val reconnectButton: Button
    private val memberBarCodeButton: Button

    /**
     * The vertical layout shows the children in the order they are added, so moving an addView
     * call moves that view on the page.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        addView(ImageView(context).apply { id = R.id.offline_image })
        addView(TextView(context).apply {
            id = R.id.welcome_not_connect
            gravity = Gravity.CENTER
            setText(R.string.welcome_offline_title)
        })
        addView(TextView(context).apply {
            id = R.id.welcome_check_wifi
            gravity = Gravity.CENTER
            setText(R.string.welcome_offline_message)
        })
        reconnectButton = Button(context).apply {
            id = R.id.welcome_offline_reconnect
            setText(R.string.welcome_offline_reconnect)
        }
        addView(reconnectButton)
        memberBarCodeButton = Button(context).apply {
            id = R.id.welcome_offline_member_barcode
            setText(R.string.welcome_offline_member_barcode)
        }
        addView(memberBarCodeButton)
    }

    fun setOnClickReconnectListener(listener: View.OnClickListener) {
        reconnectButton.setOnClickListener(listener)
    }

    /**
     * Each call replaces the button's earlier listener, since a view keeps only one click
     * listener.
     */
    fun setOnClickMemberBarCodeListener(listener: View.OnClickListener) {
        memberBarCodeButton.setOnClickListener(listener)
    }
}
