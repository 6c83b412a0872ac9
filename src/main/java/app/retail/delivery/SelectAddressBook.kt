package app.retail.delivery

import addressbook.AddressBookWrapper

/**
 * Wraps the address book entry the user selected.
 */
data class SelectAddressBook(val wrapper: AddressBookWrapper)
