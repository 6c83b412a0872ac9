/*
 * A list entry carrying a single data value of type T.
 */
package app.retail.delivery

interface DeliveryListItem<T> {
    val data: T
}
