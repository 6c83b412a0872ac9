package app.storepickup

/** The result of an address book change made on the address book web page: whether it was saved. */
data class AddressBookResult(val isSuccess: Boolean)
