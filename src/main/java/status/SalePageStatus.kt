package status

/**
 * A sale page's sale state, as the server's statusDef string names it.
 */
enum class SalePageStatus {
    Normal,
    SoldOut,
    NoStart,
    IsClosed,
    UnListing
}
