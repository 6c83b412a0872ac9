package app.infomodule

/**
 * The kinds of content module a layout template or link can point at, named as the server names
 * them (layout targetType): the article, album and video info modules, the sale page category
 * lists of the mall and of the shop, and the store location list.
 */
enum class InfoModuleType {
    Article,
    Album,
    Video,
    SalePageCategory,
    ShopSalePageCategory,
    LocationList,
}
