/*
 * Swaps the container's content for the controller's expanded panel, the SubCategoryExpandLayout
 * instance.
 */
package subcategory

internal class ResetLayoutAction(private val controller: SubCategoryToggleController) : () -> Unit {
    override fun invoke() {
        with(controller) {
            container.removeAllViews()
            container.addView(getCollapseLayout())
        }
    }
}
