/*
 * Shows a star rating as five icon-text views inflated from one layout, and setting level rewrites
 * each star as a full or empty icon string; the initial level of 0 does not run the setter, so the
 * stars keep the layout's text until level is first assigned.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.views.custom.IconTextView
import kotlin.jvm.JvmOverloads
import res.Ids
import res.Layouts
import res.Strings

class ProductReviewStarLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {
    private val starViews: List<IconTextView>

    var level: Int = 0
        set(i) {
            field = i
            // A star is full when its position index+1 is within the level, so level 3 fills stars
            // one to three and empties four and five; zero or less empties all, and above five
            // fills all.
            starViews.forEachIndexed { index, textView ->
                if (index + 1 <= i) {
                    textView.text = context.getString(Strings.icon_star_level_full)
                } else {
                    textView.text = context.getString(Strings.icon_star_level_empty)
                }
            }
        }

    init {
        inflate(context, Layouts.star_level_view, this)
        starViews = listOf(
            findViewById(Ids.star_level_view1),
            findViewById(Ids.star_level_view2),
            findViewById(Ids.star_level_view3),
            findViewById(Ids.star_level_view4),
            findViewById(Ids.star_level_view5),
        )
    }
}
