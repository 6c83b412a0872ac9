package search.model

/*
 * The search filter data built from the promotion search filter mapper's classes (Category2), as
 * the search model keeps it.
 */

/** The categories of a search's filter and how many there are in all. */
internal fun CategoryData(items: List<Category2>, totalItemCount: Int): CategoryData =
    CategoryData(categories = items.map { it.toCategory() }, totalSize = totalItemCount)

private fun Category2.toCategory(): Category =
    Category(
        id = getCategoryId(),
        categoryName = getName(),
        sort = getSort(),
        count = getCount(),
        childCategories = children.map { it.toCategory() },
    )
