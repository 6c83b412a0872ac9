/*
 * Holds one customer-service row's views. Each view is kept as a lazy lookup by id, and the typed
 * getters read `.value` and cast it for binding. `context` is exposed so click listeners can
 * launch intents from the row.
 */
package customservice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import shopintroduction.R
import app.util2.lazyFindViewIn

class CustomServiceViewHolder(itemView: View) : CustomServiceBaseViewHolder(itemView) {

    val context = itemView.context

    val customerIcon = itemView.lazyFindViewIn<View>(R.id.customer_icon)
    val itemTitle = itemView.lazyFindViewIn<View>(R.id.item_title)
    val itemTitleContent = itemView.lazyFindViewIn<View>(R.id.item_title_content)
    val itemSubTitleContent = itemView.lazyFindViewIn<View>(R.id.item_sub_title_content)
    val itemMessageContent = itemView.lazyFindViewIn<View>(R.id.item_message_content)
    val itemDescription = itemView.lazyFindViewIn<View>(R.id.item_description)

    /**
     * Each getter casts on every read, so a layout whose view has another type throws
     * ClassCastException here.
     */
    val titleView: TextView
        get() = itemTitle.value as TextView

    val subTitleContentView: TextView
        get() = itemSubTitleContent.value as TextView

    val customerIconView: ImageView
        get() = customerIcon.value as ImageView

    val descriptionView: TextView
        get() = itemDescription.value as TextView

    val itemTitleContentView: TextView
        get() = itemTitleContent.value as TextView
}
