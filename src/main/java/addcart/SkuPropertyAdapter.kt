package addcart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.torlanix.product.sku.SkuButton
import views.ViewUtils

/**
 * Makes the choice buttons of one SKU property row, one for each of [properties]; each button's
 * text and tag are the property value.
 */
class SkuPropertyAdapter(private val context: Context, private val properties: List<String>) : BaseAdapter() {

    override fun getCount(): Int = properties.size

    override fun getItem(position: Int): String = properties[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        SkuButton(context).apply {
            text = properties[position]
            tag = properties[position]
            ViewUtils.applySkuButtonStyle(this)
        }
}
