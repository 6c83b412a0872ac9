/*
 * Wraps a list of address book items in one value.
 */
package app.retail.delivery

import app.retail.repo.AddressBookItem

data class ShowList(val list: List<AddressBookItem>)
