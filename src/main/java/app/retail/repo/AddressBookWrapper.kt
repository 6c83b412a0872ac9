package app.retail.repo

import address.AddressSelectData
import java.util.Date

/** An address book entry as a row of the address select list. */
class AddressBookWrapper(
    override val address: String,
    override val addressId: Int?,
    date: Date?,
) : AddressBookItem(address, date), AddressSelectData
