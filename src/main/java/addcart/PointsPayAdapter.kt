package addcart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.torlanix.product.sku.SkuButton
import skuhelper.PointsPayItem
import views.ViewUtils

/**
 * Makes the "way to buy" buttons of a points-pay product, one for each of [items]; each button's
 * text and tag are the item's title (points plus price).
 */
class PointsPayAdapter(private val context: Context, private val items: List<PointsPayItem>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): PointsPayItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        SkuButton(context).apply {
            text = items[position].title
            tag = items[position].title
            ViewUtils.applySkuButtonStyle(this)
        }
}
