package ge

/** One row of the delivery store list: the store [id], its [name] and [address], and whether it is the [selected] one. */
class RetailStoreListItem(val id: Int, val name: String, val address: String, var selected: Boolean)
