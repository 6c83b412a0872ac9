/*
 * Value holding one address book wrapper, compared by that wrapper's equality.
 */
package app.retail.delivery

import app.retail.repo.AddressBookWrapper

data class SelectAddressBook(val wrapper: AddressBookWrapper)
