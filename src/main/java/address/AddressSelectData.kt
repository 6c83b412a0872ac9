package address

/** An address the user picked on the address select page, with its address book id if it has one. */
interface AddressSelectData {
    val address: String
    val addressId: Int?
}
