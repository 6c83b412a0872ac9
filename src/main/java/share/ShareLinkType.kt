package share

/** What a shared link points at, with the shop web site's path for it. */
enum class ShareLinkType(val path: String) {
    /** A sale page, shared to Facebook. */
    SalePageShareFb("/SalePage/Index/")
}
