/*
 * Holds the tag, address and note text views of an address book row, found by id once when the
 * holder is built.
 */
package app.retail.delivery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2

class AddressBookItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tagView: TextView = itemView.findViewById(IdRes2.retail_store_address_book_item_tag)
    val addressView: TextView = itemView.findViewById(IdRes2.retail_store_address_book_item_address)
    val noteView: TextView = itemView.findViewById(IdRes2.retail_store_address_book_item_note)
}
