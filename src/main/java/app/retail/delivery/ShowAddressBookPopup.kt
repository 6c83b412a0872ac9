/*
 * Value holding one address book id; data class equality compares the id.
 */
package app.retail.delivery

data class ShowAddressBookPopup(val id: Long)
