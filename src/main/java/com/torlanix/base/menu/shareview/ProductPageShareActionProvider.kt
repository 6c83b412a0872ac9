/*
 * Restyles the share action view for the product page. The base class inflates the view and
 * handles clicks. This subclass then puts the icon on a circular background, whose fill blends a
 * darkened main theme color with the main theme color.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import res.R
import res.ShopHomeResourceIds
import theme.ColorBlender
import theme.ColorUtils
import theme.ThemeManager

class ProductPageShareActionProvider(context: Context) : ShareActionProvider(context) {

    /** The toolbar's opacity (0 transparent .. 1 opaque) that the share button follows while the page scrolls. */
    @JvmField
    var alpha: Float = 1f

    override fun onCreateActionView(): View {
        val view = super.onCreateActionView()
        // This id must exist in the layout the base class inflates, or requireViewById throws.
        val shareIcon = view.requireViewById<TextView>(R.id.action_view_share_icon)

        // circle background tinted with the theme colors
        shareIcon.setBackgroundResource(R.drawable.bg_product_plus_plus_btn_circle)
        val bgColor = ThemeManager.getInstance().getMainThemeDarkenColor(
            context.resources.getColor(ShopHomeResourceIds.bg_item_navi),
            ShopHomeResourceIds.default_main_theme_color_darken
        )
        val fgColor = ThemeManager.getInstance().getMainThemeColor(ColorUtils.defaultThemeColor(), ShopHomeResourceIds.default_main_theme_color)
        // The cast needs the circle resource to be a shape drawable, or it throws
        // ClassCastException. mutate() gives this view its own drawable state, so recoloring it
        // does not change other views that use the same resource.
        val product_navi_action_bg = shareIcon.background.mutate() as GradientDrawable
        // The darkened color and the main color are mixed by ColorBlender into one fill.
        product_navi_action_bg.setColor(ColorBlender.blend(context, bgColor, fgColor))
        return view
    }
}
