package com.torlanix.data.model.php

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

/**
 * One coupon of a coupon list: the coupon itself, its shown content, the issuing shop and its
 * collection period (dates as text and as timestamps).
 */
class PhpCouponItem {
    var coupon: PhpCouponElement = PhpCouponElement()
    var content: Content = Content()
    var shop: Shop = Shop()
    var start_date: String = ""
    var end_date: String = ""
    var start_date_timestamp: Long = 0L
    var end_date_timestamp: Long = 0L

    constructor()

    /** A coupon of the sidebar query's coupon feed: its id and title. */
    constructor(feed: Android_getSidebarQuery.Feed) {
        content.id = feed.coupon?.id?.toLong() ?: 0L
        content.title = feed.coupon?.title
    }

    /**
     * What the coupon shows: its title and image (uuid is the image address).
     */
    class Content {
        var id: Long = 0L
        var title: String? = null
        var uuid: String? = null
    }

    /**
     * The shop that issues the coupon.
     */
    class Shop {
        var title: String? = null
    }
}
