/*
 * Lists the pages the app can route to and resolves a route name to one of them, with Unknown as
 * the fallback.
 */
package app.page;

public enum PageRoute {
    ShopSalePageCategory,
    MallSalePageCategory,
    NotificationCenter,                 // 訊息通知
    SalePage,                           // 商品
    QuestionList,
    TelriNexList,
    ShopHome,
    MallHome,
    Custom,
    LocationList,
    Coupon,
    CouponList,
    Article,
    Video,
    Album,

    /**
     * Deprecated constants still hold their ordinal position and are still matched by from.
     */
    @Deprecated
    TelriNexDetail,
    TelriNexDetailV2,

    Invoice,                            // 發票
    InvoiceV2,

    CyteRo,
    GiftCyteRo,                        // Gift Cytero
    FreeShippingCyteRo,                // Free shipping Cytero
    MyCyteRo,
    MyGiftCyteRo,
    MyFreeShippingCyteRo,
    CyteRoList,                        // CyteRo list
    GiftCyteRoList,                    // Gift CyteRo list
    FreeShippingCyteRoList,            // Free shipping CyteRo list

    HotSaleWeekly,
    HotSaleDaily,

    Search,
    ArticleList,
    VideoList,
    AlbumList,

    Promotion,
    PromotionList,

    Activity,

    LocationRewardPoint,
    MyCouponList,
    MemberProfile,
    LoyaltyPoint,
    RegularOrder,

    FullUrl,
    CmsCustomPage,
    CmsHiddenPage,
    PromotionEngine,

    PartialPickupList,
    PartialPickupHistory,
    MGOInvitingFriends,

    @Deprecated
    ThirdPartyAuth,
    LinePayConfirm,
    LinePayCancel,

    JKOPay,
    ICashPay,

    ThirdPartyPayConfirm,
    ThirdPartyPayCancel,

    PXPayConfirm,
    PXPayCancel,

    MyCyteRoGiftTab,
    MyCyteRoStoreTab,
    PayChannelReturn,

    Login,

    /**
     * Keep this constant, because from returns it for null and for every unmatched value; the
     * input "unknown" also matches it directly.
     */
    Unknown;

    /**
     * Unlike valueOf, this compares names ignoring case, so "salepage" and "SALEPAGE" both give
     * SalePage; null or an unmatched name gives Unknown.
     */
    public static PageRoute from(String value) {

        if (value == null) {
            return Unknown;
        }

        try {
            for (PageRoute route : PageRoute.values()) {
                if (route.name().equalsIgnoreCase(value)) {
                    return route;
                }
            }
            return Unknown;
        } catch (IllegalArgumentException e) {
            return Unknown;
        }
    }
}
