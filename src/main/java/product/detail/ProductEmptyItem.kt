package product.detail

/**
 * The footer row under the product's first activities; tapping it lists all of them.
 */
class ProductEmptyItem
