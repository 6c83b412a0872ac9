package spacing

import com.torlanix.base.utils.CategoryType

/**
 * How a product list is spaced under a floating tab bar: the offset of its first row (the bar's
 * height), the gap between rows (a dimension resource) and the kind of category it lists; used
 * only while [enabled].
 */
class SpacingConfig {
    var enabled: Boolean = false

    /** The first row's offset from the top, in pixels; null for none. */
    var offsetTop: Int? = null
        private set

    /** The dimension resource of the gap between rows; 0 for none. */
    var spacingResId: Int = 0
        private set

    var categoryType: CategoryType? = null
        private set

    fun setTopOffset(offset: Int?) {
        offsetTop = offset
    }

    fun setSpacingRes(resId: Int) {
        spacingResId = resId
    }

    fun setCategory(category: CategoryType?) {
        categoryType = category
    }
}
