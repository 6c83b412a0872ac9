package ld

/**
 * A group of filter items as the server lists it: its [id] and [name], its [items], and whether
 * several of its items may be chosen at once ([isMultiple]).
 */
data class ItemGroup(
    val id: String,
    val name: String,
    val items: List<Item>,
    val isMultiple: Boolean
) {
    /** One item of a group: its [id] (the server's code) and the [name] shown. */
    data class Item(val id: String, val name: String)
}
