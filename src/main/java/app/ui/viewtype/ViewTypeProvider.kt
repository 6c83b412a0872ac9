package app.ui.viewtype

/**
 * Gives the list view type under which an item of type [T] is shown.
 */
interface ViewTypeProvider<T> {
    fun getViewType(): Int
}
