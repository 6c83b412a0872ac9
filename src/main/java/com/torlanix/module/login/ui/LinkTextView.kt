/*
 * Builds its text from string resources as prefix, member-terms link, joining word and privacy
 * link. It rebuilds that text whenever a listener is set, so each link's span holds the listener
 * current at that moment. LinkMovementMethod, set in init, is what lets taps on the spans reach
 * ClickableSpan.onClick.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.R

/**
 * The terms line of the login screen: "member terms" and "privacy policy" are links, each telling
 * its own listener.
 */
class LinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var memberRightListener: View.OnClickListener? = null
    private var privacyListener: View.OnClickListener? = null

    init {
        movementMethod = LinkMovementMethod.getInstance()
        updateText()
    }

    fun setMemberRightListener(listener: View.OnClickListener?) {
        memberRightListener = listener
        updateText()
    }

    fun setPrivacyListener(listener: View.OnClickListener?) {
        privacyListener = listener
        updateText()
    }

    /**
     * Each call starts a new SpannableStringBuilder, so spans holding earlier listeners go away
     * with the old text.
     */
    private fun updateText() {
        val builder = SpannableStringBuilder(context.getString(R.string.login_link_prefix))
        appendLink(builder, context.getString(R.string.login_link_member_right), memberRightListener)
        builder.append(context.getString(R.string.login_link_and))
        appendLink(builder, context.getString(R.string.login_link_privacy), privacyListener)
        text = builder
    }

    /**
     * The span covers just the label, from the builder's length before the append to its length
     * after; with a null listener, a tap on the link does nothing.
     */
    private fun appendLink(builder: SpannableStringBuilder, label: String, listener: View.OnClickListener?) {
        val start = builder.length
        builder.append(label)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onClick(widget)
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
