/*
 * Contract for a top-area control: visibility, selection and enabled state, plus badge queries and
 * badge visibility.
 */
package sidebar

interface TopAreaInterface {
    fun isVisible(): Boolean
    fun setVisible(value: Boolean)
    fun isSelected(): Boolean
    fun setSelected(value: Boolean)
    fun setEnabled(value: Boolean)
    fun getCouponBadge(): Boolean
    fun getAnnounceBadge(): Boolean
    fun setBadgeVisible(visible: Boolean)
}
