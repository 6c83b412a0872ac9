package badge

import android.view.View

/**
 * A small badge (a count or a short text such as "N") drawn over the corner of a target view.
 * Setters return the badge so calls can be chained.
 */
interface BadgeView {
    /** Draws the badge over [target]; returns this badge. */
    fun bindTarget(target: View): BadgeView

    fun setShowShadow(showShadow: Boolean): BadgeView

    /** Sets the badge text's size, in sp when [isSpValue], else in pixels. */
    fun setBadgeTextSize(size: Float, isSpValue: Boolean): BadgeView

    /** Shows [text] in the badge; null or empty hides it. */
    fun setBadgeText(text: String?): BadgeView

    /** Shows [count] in the badge (above 99 as "99+"); 0 or less hides it. */
    fun setBadgeCount(count: Int): BadgeView
}
