/*
 * Applies shop-home theme colours to a promotion tag view. It gives the tag container a filled,
 * bordered background, then sets the tag text, the tag text colour, the title colour and the
 * view's own background. Every colour is read from ValueWrapper's resources2, and each !! throws
 * if it is null.
 */
package app.cytero

import app.animation.ValueWrapper
import app.dispatch.DrawableIds
import app.res.ShopHomeResourceIds

import cartevent.PromotionTagView

import android.graphics.drawable.GradientDrawable

class PromotionTagStyler {

    fun applyPromotionTagStyle(tagView: PromotionTagView, tagText: String) {
        val resources = ValueWrapper.getInstance().resources2!!
        val bgColor = resources.getColor(ShopHomeResourceIds.font_shophome_promotion)
        val borderColor = ValueWrapper.getInstance().resources2!!
            .getColor(ShopHomeResourceIds.bg_shophome_tag_frame)

        // mutate gives this view its own drawable state, so recolouring it does not change other
        // users of tag_item.
        val drawable = tagView.resources.getDrawable(
            DrawableIds.tag_item
        ).mutate() as GradientDrawable

        drawable.setColor(bgColor)
        // Stroke width is 2 pixels.
        drawable.setStroke(2, borderColor)
        tagView.tagContainer.background = drawable

        tagView.setTagText(tagText)

        tagView.setTagTextColor(
            ValueWrapper.getInstance().resources2!!
                .getColor(ShopHomeResourceIds.font_shophome_tag_promotion)
        )

        tagView.setTitleTextColor(
            ValueWrapper.getInstance().resources2!!
                .getColor(ShopHomeResourceIds.font_shophome_promotion)
        )

        tagView.setBackgroundColor(
            ValueWrapper.getInstance().resources2!!
                .getColor(ShopHomeResourceIds.bg_shophome_promotion)
        )
    }
}
