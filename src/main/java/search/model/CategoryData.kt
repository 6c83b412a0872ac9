/*
 * Pairs a category list with a separately supplied total size.
 */
package search.model

internal data class CategoryData(val categories: List<Category>, val totalSize: Int)
