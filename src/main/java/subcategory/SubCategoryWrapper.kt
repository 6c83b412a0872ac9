/*
 * Data for one chip: the id passed on tap, the label and the selection state.
 */
package subcategory

data class PxSubCategoryWrapper(
    val categoryId: Int,
    val name: String,
    val parentId: Int,
    val parentName: String,
    val isSelected: Boolean
)
