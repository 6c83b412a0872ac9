/*
 * Immutable value carrying one address book id; equality compares that id.
 */
package app.retail.delivery

data class RemoveAddressBookSuccess(val id: Long)
