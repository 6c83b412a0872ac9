/*
 * A single category node exposed through the ICategory getters. Child categories nest as the same
 * type, so the tree can be any depth.
 */
package search.model

import com.torlanix.data.model.category.ICategory

internal data class Category(
    val id: Int,
    val categoryName: String,
    private val sort: Int?,
    private val count: Int,
    private val childCategories: List<Category>,
) : ICategory {

    override fun getCategoryId(): Int = id

    override fun getName(): String = categoryName

    override fun getCount(): Int = count

    /**
     * Only a non-empty child list makes a parent. An empty list gives false here and 0 from
     * getChildCount.
     */
    override fun isParent(): Boolean = childCategories.isNotEmpty()

    override fun getChildCount(): Int = childCategories.size

    /**
     * A null sort reads as 0.
     */
    override fun getSort(): Int = sort ?: 0

    override fun getChildList(): List<ICategory> = childCategories
}
