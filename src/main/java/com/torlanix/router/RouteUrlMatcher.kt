/*
 * Holds the ordered list of URL determiners used for routing, and a String extension that tells
 * whether a URL's path matches a regex. The extension parses the whole string with java.net.URL,
 * takes only its path and requires the regex to match all of it.
 */
package com.torlanix.router

import java.net.URL
import kotlin.text.Regex
import determiner.RouteDeterminer

/**
 * url determiner 列表
 */
internal val urlDeterminers: List<RouteDeterminer<*>> = listOf(
        MyTelriNexDeterminer,
        MyTelriNexRefDeterminer,
        QuestionUrlDeterminer,
        QuestionRefDeterminer,
        QuestionInsertUrlDeterminer,
        BrivaNorUrlDeterminer,
        BrivaNorSettingUrlDeterminer,
        MyInvoiceDetailUrlDeterminer,
        RewardPointTabRefUrlDeterminer,
        MemberLoyaltyPointUrlDeterminer,
        MemberLoyaltyPointRefUrlDeterminer,
        BindingFavoriteLocationUrlDeterminer,
        RegularOrderRefUrlDeterminer,
        MyLocationBooksUrlDeterminer,
        PxWebMemberCustomLinkUrlDeterminer,
        PxPartialPickupUrlDeterminer,
        FeverSocialUrlDeterminer,
        InviteCodeUrlDeterminer,
        SalePageListUrlDeterminer,
        PXSalePageListUrlDeterminer,
        NewestSalePageListUrlDeterminer,
        NewestPXSalePageListUrlDeterminer,
        SalePageListMallRefUrlDeterminer,
        PXSalePageListMallRefUrlDeterminer,
        SalePageListShopRefUrlDeterminer,
        PXSalePageListShopRefUrlDeterminer,
        O2OLocationListUrlDeterminer,
        O2OLocationListRefUrlDeterminer
)

internal fun String.matcheUrlPath(pattern: Regex): Boolean {
    return try {
        URL(this)
                .path
                .let(pattern::matches)
    } catch (e: Exception) {
        // A string that URL cannot parse, such as one with no protocol or an unknown protocol,
        // counts as no match instead of throwing.
        false
    }
}
