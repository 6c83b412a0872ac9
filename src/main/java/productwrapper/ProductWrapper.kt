package productwrapper

/**
 * A row of the product filter list; [isLast] marks the row shown last, set when the list is
 * replaced.
 */
open class ProductWrapper {
    var isLast: Boolean = false
}
