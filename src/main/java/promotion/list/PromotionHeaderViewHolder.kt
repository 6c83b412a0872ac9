/*
 * Declares a view holder typed to PromotionSpacerItem with no members of its own.
 */
package promotion.list

import android.view.View
import app.shoppingcart.checksalepage.ItemViewHolder

class PromotionHeaderViewHolder(view: View) : ItemViewHolder<PromotionSpacerItem>(view) {

}
