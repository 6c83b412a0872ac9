/*
 * Shared shape for list rows: a view type plus the row's data.
 */
package coupon.product

interface ListItem<out T> {

    val viewType : Int

    val itemData : T

}
