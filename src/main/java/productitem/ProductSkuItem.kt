package productitem

/**
 * The SKU row of the product first screen: [isChecked], whether choosing a SKU works as usual
 * (not held back by share-to-buy), and whether the page has been shared, which unlocks a
 * share-to-buy product.
 */
class ProductSkuItem(@JvmField val isChecked: Boolean) {

    @JvmField
    var isShared: Boolean = false
}
