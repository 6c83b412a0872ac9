package shipping.radio

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.outfit.DisplayShippingTypeWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

/** A row of the checkout page's shipping type list: shows one shipping type, at a position of the list. */
abstract class BaseShippingRadioView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    abstract fun setOnCheckRadioClickListener(listener: ShippingListItemClickListener?)

    abstract fun bind(
        position: Int,
        shippingTypeWrapper: DisplayShippingTypeWrapper,
        shopShippingTypeDisplaySettingDetailList: List<ShopShippingTypeDisplaySettingDetail>?,
    )
}
