/*
 * Reports a clicked row's position, title and event id to the list's owner.
 */
package app.list

interface ItemClickListener {

    fun onItemClick(position: Int, title: String, eventId: Int)
}
