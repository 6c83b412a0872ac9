package search.model

import com.torlanix.data.model.category.ICategory

/**
 * A category of a search's filter data as the promotion search filter mapper builds it: a missing
 * id or count reads as 0 and a missing name as empty.
 */
class Category2(
    val id: Int?,
    name: String?,
    sort: Int,
    val productCount: Int?,
    val children: List<Category2>,
) : ICategory {

    private val categoryName: String = name ?: ""

    private val sortOrder: Int = sort

    override fun getCategoryId(): Int = id ?: 0

    override fun getName(): String = categoryName

    override fun getCount(): Int = productCount ?: 0

    /** A category counts as a parent only when it has at least one child. */
    override fun isParent(): Boolean = children.isNotEmpty()

    override fun getChildCount(): Int = children.size

    override fun getSort(): Int = sortOrder

    override fun getChildList(): List<ICategory> = children
}
