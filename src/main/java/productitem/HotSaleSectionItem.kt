package productitem

/**
 * The title row above a group of recommended products.
 */
class HotSaleSectionItem(@JvmField val title: String)
