/*
 * Holds a promotion item view, and bind only casts the wrapper to DefaultItemType.
 */
package promotion2

import android.view.View
import app.ui.viewtype.DefaultItemType

class WrapperViewHolder(itemView: View): PromotionBaseViewHolder(itemView) {

    override fun bind(wrapper: Any, position: Int) {
        wrapper as DefaultItemType
    }

}
