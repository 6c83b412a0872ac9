/*
 * Provider that reports view type 10 for any item type.
 */
package app.ui.viewtype

class DefaultItemType : ViewTypeProvider<Any> {
    override fun getViewType(): Int {
        return 10
    }
}
