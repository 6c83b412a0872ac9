/*
 * A list item whose data is one suggested address string.
 */
package app.retail.delivery

data class AutoFillAddressItem(override val data: String) : DeliveryListItem<String>
