package app.garbevan

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.torlanix.product.LargePicturePagerActivity

/**
 * Taps on a gift ticket's parts ([part]: 0 the gift picture, 1 the take button): the picture
 * opens full screen; the take button acts as a tap on the card, whose listener takes the gift.
 */
internal class TicketClickListener(private val view: GiftTicketView, private val part: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (part) {
            0 -> {
                val intent = Intent(view.context, LargePicturePagerActivity::class.java)
                intent.putExtra("com.torlanix.product.extra.imageUrls", arrayListOf("https:" + view.coupon.couponName))
                intent.putExtra("com.torlanix.product.extra.imageIndex", 0)
                intent.putExtra("com.torlanix.product.extra.pictureDescription", null as Parcelable?)
                view.context.startActivity(intent)
            }
            else -> view.performClick()
        }
    }
}
