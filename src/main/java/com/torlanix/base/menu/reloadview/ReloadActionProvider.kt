/*
 * Supplies a toolbar action view showing a reload glyph from the icon font, tinted with the
 * sub-theme color. Taps anywhere on the inflated card go to a ReloadListener. The provider is its
 * own click listener, so onClick only fires after onCreateActionView has wired up a view.
 */
package com.torlanix.base.menu.reloadview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torlanix.base.menu.BaseActionProvider
import app.resources.ReloadListener
import res.R
import res.R_string_common
import res.ShopHomeResourceIds
import theme.ColorUtils
import theme.DrawableUtils
import theme.ThemeManager

class ReloadActionProvider(context: Context) : BaseActionProvider(context) {

    /**
     * Assigned by the host screen; while null, a tap is ignored.
     */
    var reloadListener: ReloadListener? = null

    @SuppressLint("InflateParams")
    override fun onCreateActionView(): View {
        // Inflated with a null parent, so layout attributes on the layout's root element are not
        // applied here.
        val card = LayoutInflater.from(context)
            .inflate(R.layout.action_view_reload, null)
        val icon = card.requireViewById<TextView>(R.id.action_view_reload_icon)
        icon.setText(R_string_common.icon_reload)
        DrawableUtils.setIconFont(icon)
        icon.setTextColor(ThemeManager.getInstance().getSubThemeColor(
            ColorUtils.defaultIconColor(),
            ShopHomeResourceIds.default_sub_theme_color))
        // The whole card is the tap target, not just the glyph.
        card.setOnClickListener(this)
        return card
    }

    override fun onClick(view: View?) {
        reloadListener?.onReload()
    }
}
