/*
 * Makes the top area of a sidebar: five tappable entries for coupon, discount, staff board,
 * announcement and history. onFinishInflate finds each entry by id, makes this view its click
 * listener, stores it in a lateinit field and gives it an icon-font glyph and a label. The coupon
 * and announcement entries also get a badge that starts out showing "N". onClick matches the
 * tapped view against the stored entries and calls the matching method on onTopAreaClickListener.
 * The entry fields exist only after onFinishInflate, so this view must be inflated from XML before
 * clicks or lookups reach it.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.cms.AppConfig
import app.cms.CmsPreferences
import res.IdRes
import res.StringRes

import theme.DrawableUtils

import badge.BadgeView
import badge.QBadgeView


class SidebarTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), View.OnClickListener {

    /**
     * These lateinit fields are assigned only in onFinishInflate, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var couponView: View

    private lateinit var discountView: View

    private lateinit var ixroRixView: View

    private lateinit var announceView: View

    private lateinit var historyView: View

    /**
     * Null until onFinishInflate builds the badges, and updateBadge treats a null badge as a
     * no-op.
     */
    var couponBadge: BadgeView? = null

    var announceBadge: BadgeView? = null

    /**
     * Shows the text "N" when isShow is true and sets null text otherwise; a null badgeView does
     * nothing.
     */
    fun updateBadge(badgeView: BadgeView?, isShow: Boolean) {
        if (isShow) {
            badgeView?.setBadgeText("N")
        } else {
            badgeView?.setBadgeText(null)
        }
    }

    interface TopAreaClickListener {
        fun onCouponClick()
        fun onDiscountClick()
        fun onIxroRixClick()
        fun onAnnounceClick()
        fun onHistoryClick()
    }

    /**
     * When this is null, onClick ignores every tap.
     */
    var onTopAreaClickListener: TopAreaClickListener? = null

    /**
     * when checks v against each stored entry in turn; a null v or any other view matches no
     * branch, so nothing is called.
     */
    override fun onClick(v: View?) {
        onTopAreaClickListener?.let { clickListener ->
            when (v) {
                couponView -> {
                    clickListener.onCouponClick()
                }
                discountView -> {
                    clickListener.onDiscountClick()
                }
                announceView -> {
                    clickListener.onAnnounceClick()
                }
                historyView -> {
                    clickListener.onHistoryClick()
                }
                ixroRixView -> {
                    clickListener.onIxroRixClick()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<View>(IdRes.sidebar_top_area_coupon).apply {
            setOnClickListener(this@SidebarTopAreaView)
            // The badge container is looked up inside the coupon entry, not the whole view, so it
            // binds to this entry's own container and shows "N" until updateBadge clears it.
            couponBadge = QBadgeView(context).bindTarget(this.findViewById(IdRes.sidebar_top_area_badge_container))
                .setShowShadow(false)
                .setBadgeText("N")
            couponView = this
        }

        findViewById<View>(IdRes.sidebar_top_area_discount).apply {
            setOnClickListener(this@SidebarTopAreaView)
            discountView = this
        }

        findViewById<View>(IdRes.sidebar_top_area_staff_board).apply {
            setOnClickListener(this@SidebarTopAreaView)
            ixroRixView = this
        }

        findViewById<View>(IdRes.sidebar_top_area_announce).apply {
            setOnClickListener(this@SidebarTopAreaView)
            // Uses the same container id as the coupon badge, but the search is limited to the
            // announcement entry, so each badge attaches to its own entry.
            announceBadge =
                    QBadgeView(context).bindTarget(this.findViewById(IdRes.sidebar_top_area_badge_container))
                        .setShowShadow(false)
                        .setBadgeText("N")
            announceView = this
        }

        findViewById<View>(IdRes.sidebar_top_area_history).apply {
            setOnClickListener(this@SidebarTopAreaView)
            historyView = this
        }

        (couponView.findViewById<View>(IdRes.sidebar_top_area_item_icon) as TextView).run {
            // The icon view gets a glyph string, the sibling label gets its text, and then the
            // icon font is applied; both casts throw ClassCastException if those ids are not
            // TextViews.
            text = this@SidebarTopAreaView.context.getText(StringRes.icon_my_coupon)
            ((couponView.findViewById<View>(IdRes.sidebar_top_area_item_text) as TextView)).text =
                    this@SidebarTopAreaView.context.getText(StringRes.sidebar_item_cytero_v2)
            DrawableUtils.applyIconFont(this)
        }

        (discountView.findViewById<View>(IdRes.sidebar_top_area_item_icon) as TextView).run {
            text = this@SidebarTopAreaView.context.getText(StringRes.icon_discount_event)
            ((discountView.findViewById<View>(IdRes.sidebar_top_area_item_text) as TextView)).text =
                    this@SidebarTopAreaView.context.getText(StringRes.sidebar_item_promotion_v2)
            DrawableUtils.applyIconFont(this)
        }

        (ixroRixView.findViewById<View>(IdRes.sidebar_top_area_item_icon) as TextView).run {
            // The preference defaults to true when it is unset, so the entry shows only if the
            // stored toggle is not false and the shop setting is also true.
            val isEnable =
                CmsPreferences.getInstance()
                    .preferences
                    .getBoolean("com.torlanix.cms.preference.ixroRixToggle", true)
            if (isEnable && AppConfig.applicationHolder.settingsStore.shopHasIxroRix) {
                text = this@SidebarTopAreaView.context.getText(StringRes.icon_style)
                ((ixroRixView.findViewById<View>(IdRes.sidebar_top_area_item_text) as TextView)).text =
                        this@SidebarTopAreaView.context.getText(StringRes.staff_board_list_title)
                DrawableUtils.applyIconFont(this)
            } else {
                // A GONE entry takes no space and cannot be tapped, so its listener never fires,
                // and its icon and label are left unset.
                ixroRixView.visibility = View.GONE
            }
        }

        (announceView.findViewById<View>(IdRes.sidebar_top_area_item_icon) as TextView).run {
            text = this@SidebarTopAreaView.context.getText(StringRes.icon_announce)
            ((announceView.findViewById<View>(IdRes.sidebar_top_area_item_text) as TextView)).text =
                    this@SidebarTopAreaView.context.getText(StringRes.sidebar_item_announce_v2)
            DrawableUtils.applyIconFont(this)
        }

        (historyView.findViewById<View>(IdRes.sidebar_top_area_item_icon) as TextView).run {
            // History, like discount and staff board, has no badge, so updateBadge has nothing to
            // point at for this entry.
            text = this@SidebarTopAreaView.context.getText(StringRes.icon_record)
            ((historyView.findViewById<View>(IdRes.sidebar_top_area_item_text) as TextView)).text =
                    this@SidebarTopAreaView.context.getText(StringRes.sidebar_item_history)
            DrawableUtils.applyIconFont(this)
        }
    }

}
