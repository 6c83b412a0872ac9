/*
 * Clears the badge of the presenter's sidebar item at the given index.
 */
package sidebar2

class ClearBadgeAction(private val presenter: SidebarPresenter): (Int)->Unit {

    override fun invoke(index: Int){
        presenter.sidebarItems[index].setBadge(null)
    }
}
