package productitem

/**
 * The empty first row of the product detail list, which the sticky tab bar floats over.
 */
class ProductBlankItem
