/*
 * A top-of-page message banner that inflates its own layout and is filled by setup from
 * TopMessageData. The text falls back to a default string, and the link icon is shown only when a
 * non-blank link URL exists. Its colors come from parsed color strings.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import app.cms.view.TopMsgClickListener

import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.cms.model.TopMessageData

import res.R

import app.util2.ViewFinder

class CmsTopMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val msgText by ViewFinder.lazyFindViewIn<TextView>(this, R.id.cms_top_msg_text)
    private val linkIcon by ViewFinder.lazyFindViewIn<IconTextView>(this, R.id.cms_top_msg_link_icon)

    init {
        inflate(context, R.layout.cms_top_message_view, this)
    }

    /**
     * Null, empty and whitespace-only URLs all count as no link.
     */
    fun hasLinkUrl(url: String?) = !(url == null || url.isBlank())

    fun setup(data: TopMessageData) {
        msgText.text = if (data.text.isNullOrBlank()) context.getString(R.string.cms_top_message_default) else data.text
        // Color.parseColor throws IllegalArgumentException for a malformed color string.
        msgText.setTextColor(Color.parseColor(data.color))
        setBackgroundColor(Color.parseColor(data.backgroundColor))

        data.urlType
        val linkUrl = data.linkUrl
        if (hasLinkUrl(linkUrl)) {
            linkIcon.visibility = VISIBLE
            linkIcon.setTextColor(Color.parseColor(data.color))
        } else {
            // INVISIBLE keeps the icon's space, so the text does not shift between banners with
            // and without links.
            linkIcon.visibility = INVISIBLE
        }
        setOnClickListener(TopMsgClickListener(this, linkUrl, data))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
