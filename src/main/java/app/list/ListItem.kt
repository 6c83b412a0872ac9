/*
 * The shared shape of list rows: an optional category id, a payload and a row-type number.
 */
package app.list

interface ListItem<D> {
    fun getCategoryId(): Int?
    fun getData(): D
    fun getType(): Int
}
