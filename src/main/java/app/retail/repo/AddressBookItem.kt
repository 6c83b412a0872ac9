package app.retail.repo

import java.util.Date

/** An address of the member's address book, with the time it was last used. */
open class AddressBookItem(
    open val address: String,
    val date: Date?,
)
