/*
 * Supplies the share action view: an icon-font share glyph tinted with the sub-theme color. Taps
 * on the whole view are reported to two optional listeners. onClick drops any tap that arrives
 * within 1000 ms of the last accepted one, so a fast double tap starts only one share.
 */
package com.torlanix.base.menu.shareview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torlanix.base.menu.BaseActionProvider
import res.R
import res.R_string_common
import res.ShopHomeResourceIds
import shareaction.ShareListener
import theme.ColorUtils
import theme.DrawableUtils
import theme.ThemeManager

open class ShareActionProvider(context: Context) : BaseActionProvider(context) {

    /**
     * Assigned by the host; while null, accepted taps only reach onShareClickListener.
     */
    var shareListener: ShareListener? = null

    /** Told, besides [shareListener], when the share button is tapped. */
    fun interface OnShareClickListener {
        fun onShareClick()
    }

    var onShareClickListener: OnShareClickListener? = null

    /**
     * Wall-clock millis of the last accepted tap. It starts at 0, so the first tap always passes.
     */
    private var lastClickTime = 0L

    @SuppressLint("InflateParams")
    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.action_view_share, null)
        val shareIcon = view.requireViewById<TextView>(R.id.action_view_share_icon)
        shareIcon.setText(R_string_common.icon_share)
        DrawableUtils.setIconFont(shareIcon)
        shareIcon.setTextColor(ThemeManager.getInstance().getSubThemeColor(
            ColorUtils.defaultIconColor(),
            ShopHomeResourceIds.default_sub_theme_color
        ))

        view.setOnClickListener(this)
        return view
    }

    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        // Example: after a tap is accepted at 5000 ms, a tap at 6000 is still ignored because the
        // test is strict, and a tap at 6001 is accepted. Ignored taps do not move lastClickTime,
        // so they do not extend the window.
        if (now - lastClickTime > 1000) {
            lastClickTime = now
            // shareListener is notified before onShareClickListener.
            shareListener?.onShare()
            onShareClickListener?.onShareClick()
        }
    }
}
