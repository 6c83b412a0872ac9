package couponview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.ClickDispatcher
import productcard.CouponProductItem

/**
 * The detail of a product coupon: the sale page the coupon is for, set by the host with
 * [setCoupon]; the button opens that sale page (see ClickDispatcher). The coupon is kept in the
 * saved state, as the system re-creates the page without its host.
 */
class CouponDetailFragment : Fragment() {

    private lateinit var coupon: CouponProductItem

    fun getCoupon(): CouponProductItem = coupon

    fun setCoupon(coupon: CouponProductItem) {
        this.coupon = coupon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(KEY_COUPON) as CouponProductItem?)?.let { coupon = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_COUPON, coupon)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = coupon.title.orEmpty() })
            addView(Button(context).apply {
                setOnClickListener(ClickDispatcher(this@CouponDetailFragment))
            })
        }
    }

    private companion object {
        const val KEY_COUPON = "coupon"
    }
}
