package items

/** Holds one item (a sale page, an info module entry…) that a row or dialog shows. */
interface ItemProvider {
    fun getItem(): Any?
}
