package app.util2

import androidx.annotation.ColorInt

/**
 * A data class to display text with an optional color and bullet
 * @param Text the text
 * @param Color optional [Int] to text color
 * @param isBulleted to add bullet or not
 */
data class BulletColorfulText(
    val Text: String,
    @ColorInt val Color: Int? = null,
    val isBulleted: Boolean = true
)
