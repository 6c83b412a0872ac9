package sidebaritem

import android.os.Bundle
import sidebar.SidebarItem
import sidebar.TopAreaInterface

/**
 * The member area at the top of the sidebar, as its first row: whether it shows, is selected and
 * is enabled, and whether its coupon shortcut (set through [setBadge]) and its announcement
 * shortcut (new messages, [setBadgeVisible]) show a badge.
 */
open class TopAreaSidebarItem : SidebarItem, TopAreaInterface {
    private var visible = true
    private var selected = false
    private var enabled = true
    private var couponBadge = false
    private var announceBadge = false

    override fun isVisible(): Boolean = visible

    override fun setVisible(value: Boolean) {
        visible = value
    }

    override fun isSelected(): Boolean = selected

    override fun setSelected(value: Boolean) {
        selected = value
    }

    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun isEnabled(): Boolean = enabled

    override fun getCouponBadge(): Boolean = couponBadge

    override fun getAnnounceBadge(): Boolean = announceBadge

    override fun setBadgeVisible(visible: Boolean) {
        announceBadge = visible
    }

    override fun getSideBarTitle(): String = ""

    override fun getBadge(): String? = if (couponBadge) BADGE_NEW else null

    /** A badge text ("N" for new) shows the coupon badge; null or empty clears it. */
    override fun setBadge(string: String?) {
        couponBadge = !string.isNullOrEmpty()
    }

    override fun getDrawable(): Int = 0

    override fun getExpend(): Boolean = false

    override fun setExpend(isExpend: Boolean) {
        // the top area never expands
    }

    override fun getNavigateName(): String = ""

    override fun getBundle(): Bundle? = null

    override fun getNextList(): List<SidebarItem>? = null

    companion object {
        private const val BADGE_NEW = "N"
    }
}
