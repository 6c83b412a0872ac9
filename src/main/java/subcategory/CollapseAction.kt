/*
 * Collapses the controller's sub-category panel when invoked, as from the collapse icon.
 */
package subcategory

internal class CollapseAction(private val controller: SubCategoryToggleController) : () -> Unit {
    override fun invoke() {
        controller.collapse()
    }
}
