package app.infomodule.detail

import infomodule.InfoCommonItem
import infomodule.InfoModuleItem
import share.Shareable

/**
 * The info module detail screen as its presenter drives it: the rows it shows, its title, column
 * mode, linked products, errors and the share sheet.
 */
interface InfoModuleDetailView {

    /** The rows the screen shows now; cleared before a fresh result is shown. */
    val currentItems: MutableList<InfoModuleItem>?

    fun showTitle(titleRes: Int)

    fun showSingleColumn()

    fun showTwoColumns()

    /** Shows the content rows, followed by the linked products [relatedItems]. */
    fun showItems(items: List<InfoModuleItem>, relatedItems: List<InfoCommonItem>)

    /** Shows the linked products in the product basket. */
    fun showRelatedItems(relatedItems: List<InfoCommonItem>)

    fun showError(message: String?)

    /** Tracks the share under [gaCategory] (a string resource) for item [id] and opens the share sheet for [shareable]. */
    fun share(gaCategory: Int, id: Int?, shareable: Shareable)
}
