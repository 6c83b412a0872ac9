package productitem

/**
 * The product page's "choose a specification" row; [isChecked]: whether tapping it opens the SKU
 * choice (the product is on sale, or sold out with restock alerts, and not a share-to-buy page).
 */
class ProductSkuItem(@JvmField val isChecked: Boolean)
