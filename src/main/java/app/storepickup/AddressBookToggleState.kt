package app.storepickup

/** Whether the address book can be used on the address select page. */
data class AddressBookToggleState(val isEnabled: Boolean)
