/*
 * Renders one gift coupon as a fixed-height card, filling its title, image, tag, take button, time
 * line, extra info and member row from a Coupon in bind. When a CountdownManager has been supplied
 * and the start time passes DateTimeUtils.isWithinDays(start, 1), the card registers itself
 * through a weak reference and updateCountdown then rewrites the time line on each tick until the
 * start time passes. setCountdownManager must run before bind for any countdown to start, and bind
 * must run before bindGiftImageClick, because coupon is lateinit and reading it earlier throws.
 */
package app.garbevan

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import click.CouponClickAdapter
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import countdown.CountdownListener
import countdown.CountdownManager
import couponinfo.CouponInfoBuilder
import couponcallback.CouponClickCallback
import couponlist.CouponItemView
import app.coupon5.ColorRes
import app.coupon5.DrawableRes2
import app.coupon5.IdRes2
import app.coupon5.LayoutRes
import app.coupon5.StringRes2
import app.util.DateTimeUtils
import app.cytero.CyteRoUtils
import java.lang.ref.WeakReference
import java.util.Date
import ui.DensityUtils
import theme.ThemeManager
import app.util2.ImageLoader
import app.util2.lazyFindViewIn

internal class GiftTicketView @JvmOverloads constructor(context: Context) : CardView(context, null, 0), CouponItemView, CountdownListener {
    lateinit var coupon: Coupon
    /**
     * Stays null unless setCountdownManager is called; while null, bind shows a static start date
     * and never registers.
     */
    private var countdownManager: CountdownManager? = null

    /**
     * The views are looked up lazily, so the first access comes after init has inflated the layout
     * into this card.
     */
    private val exchangeButton: Button by lazyFindViewIn(IdRes2.gift_ticket_take_button)
    private val couponTitle: TextView by lazyFindViewIn(IdRes2.gift_ticket_title)
    private val endTime: TextView by lazyFindViewIn(IdRes2.gift_ticket_end_time)
    private val tagText: TextView by lazyFindViewIn(IdRes2.gift_ticket_tag_text)
    private val memberLevel: TextView by lazyFindViewIn(IdRes2.gift_ticket_member_level)
    private val giftImage: ImageView by lazyFindViewIn(IdRes2.gift_ticket_img)
    private val additional: TextView by lazyFindViewIn(IdRes2.gift_ticket_additional)

    /**
     * Holds the coupon's use start time, not its end time; it is the moment the countdown runs
     * toward.
     */
    private var endTimeMillis: Long = 0

    /**
     * Inflates the layout into this card and fixes its height at 181dp with full parent width.
     */
    init {
        inflate(context, LayoutRes.gift_ticket, this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(181f, resources.displayMetrics))
        radius = DensityUtils.dpToPx(5f, resources.displayMetrics).toFloat()
        cardElevation = DensityUtils.dpToPx(1f, resources.displayMetrics).toFloat()
        setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.cms_color_white))
        ThemeManager.getInstance().applyTagStyle(tagText)
    }

    /**
     * One reference object is kept, so register and unregister always receive the same instance.
     */
    private val selfRef: WeakReference<CountdownListener> = WeakReference(this)

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds; for example, 3,725,000 ms
     * gives 3725 s, then 62 minutes and 5 seconds, then 1 hour and 2 minutes, shown as "01 : 02 :
     * 05". Once the start time has passed, every field stays 0.
     */
    override fun updateCountdown(currentTime: Long) {
        var hours = 0
        var minutes = 0
        var secs = 0

        // Remaining time until the end time, split into hours, minutes and seconds
        if (endTimeMillis >= currentTime) {
            var seconds = (endTimeMillis - currentTime) / 1000
            val minute = seconds / 60
            secs = (seconds % 60).toInt()
            hours = (minute / 60).toInt()
            minutes = (minute % 60).toInt()
        }

        val format = String.format("%02d : %02d : %02d", hours, minutes, secs)
        endTime.setText(String.format(context.getString(StringRes2.gift_item_use_countdown), format))

        // The tick that finds the time passed still writes "00 : 00 : 00", then stops further
        // ticks for this card.
        if (endTimeMillis < currentTime) {
            countdownManager?.unregister(selfRef)
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the card does not reflow.
     */
    fun hideExchangeButton() {
        exchangeButton.visibility = View.INVISIBLE
    }

    /**
     * Only sets a listener when the coupon has an image name, matching the case where bind loads
     * an image.
     */
    fun bindGiftImageClick() {
        if (coupon.couponName != null) {
            giftImage.setOnClickListener(TicketClickListener(this, 0))
        }
    }

    /**
     * Every view property that a branch can change is set again here, so a card bound a second
     * time shows nothing left over from an earlier coupon.
     */
    override fun bind(coupon: Coupon) {
        this.coupon = coupon

        tagText.text = CouponManager.getTagText(context, coupon)
        couponTitle.text = coupon.displayText

        if (coupon.couponName != null) {
            // The name is appended to "https:", so it loads only when it starts with "//".
            ImageLoader.with(context).load("https:" + coupon.couponName, giftImage)
        }

        val now = System.currentTimeMillis()
        val couponEndTime = coupon.useEndDate.timeLong
        // True while the use period runs (started and not ended); this flag alone picks the themed
        // tag and the enabled take button, else the grey "not yet started" button.
        val isAvailable = coupon.useStartDate.timeLong <= now && now <= couponEndTime

        if (isAvailable) {
            ThemeManager.getInstance().applyTagStyle(tagText)
        } else {
            tagText.setBackgroundResource(DrawableRes2.bg_coupon_offline_tag_invalid)
            tagText.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
        }

        var endTimeText: String

        // Visibility, offset, alpha and button style are restored first, because the unavailable
        // branch overwrites the text color and background.
        exchangeButton.visibility = View.VISIBLE
        exchangeButton.translationX = 0f
        exchangeButton.alpha = 1f
        ThemeManager.getInstance().applyButtonStyle(exchangeButton)

        if (isAvailable) {
            exchangeButton.setText(context.getString(StringRes2.take_gift_right_now))
            exchangeButton.isEnabled = true
            exchangeButton.setOnClickListener(TicketClickListener(this, 1))
        } else {
            exchangeButton.isEnabled = false
            exchangeButton.setTextColor(context.getColor(ColorRes.cms_color_white))
            exchangeButton.setBackgroundResource(DrawableRes2.coupon_invalid_btn_bg)
            exchangeButton.text = context.getString(StringRes2.gift_coupon_not_yet_started)
        }

        endTime.visibility = View.VISIBLE
        endTime.translationX = 0f
        endTime.alpha = 1f

        // Unregisters before deciding on a countdown, so a rebound card stops ticking for its
        // previous coupon.
        countdownManager?.unregister(selfRef)

        if (DateTimeUtils.isWithinDays(coupon.useStartDate.timeLong, 1) && countdownManager != null) {
            endTimeMillis = coupon.useStartDate.timeLong
            countdownManager?.register(selfRef)

            // Computes the first text right away, with the same arithmetic as updateCountdown, so
            // the line is filled before the first tick arrives.
            val currentTime = System.currentTimeMillis()
            var hours = 0
            var minutes = 0
            var seconds = 0

            if (endTimeMillis >= currentTime) {
                var secondss = (endTimeMillis - currentTime) / 1000
                val minute = secondss / 60
                seconds = (secondss % 60).toInt()
                hours = (minute / 60).toInt()
                minutes = (minute % 60).toInt()
            }

            val daysCountDown = String.format("%02d : %02d : %02d", hours, minutes, seconds)

            // Price and percent discounts use the gift countdown string and all other coupons use
            // the using-countdown string; the first tick then replaces this with the gift string.
            endTimeText =
            if (coupon.isPriceDiscount || coupon.isPercentDiscount) {
                String.format(context.getString(StringRes2.gift_item_use_countdown), daysCountDown)
            } else {
                String.format(context.getString(StringRes2.my_coupon_using_countdown), daysCountDown)
            }

            endTime.text = endTimeText
            endTime.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_regularRed))
        } else {

            // Without a countdown, the line shows the formatted start date in grey instead of the
            // red ticking text.
            endTimeText = if (coupon.isPriceDiscount || coupon.isPercentDiscount) {
                String.format(context.getString(StringRes2.coupon_list_item_use_end_time), CyteRoUtils.formatDate(context, Date(coupon.useStartDate.timeLong)))
            } else {
                String.format(context.getString(StringRes2.my_coupon_using_countdown), CyteRoUtils.formatDate(context, Date(coupon.useStartDate.timeLong)))
            }

            endTime.text = endTimeText
            endTime.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
        }

        val additionalText = CouponInfoBuilder(context).build(coupon)

        // An empty result from CouponInfoBuilder hides the row entirely with GONE, so it takes no
        // space.
        if (additionalText.isNotEmpty()) {
            additional.text = additionalText
            additional.visibility = View.VISIBLE
        } else {
            additional.visibility = View.GONE
        }

        // The row shows for a device limit or a non-empty endText; when endText is present it
        // replaces the generic member-level hint.
        if (coupon.hasDeviceLimit || !coupon.endText.isNullOrEmpty()) {
            memberLevel.visibility = View.VISIBLE
            memberLevel.text = if (coupon.endText.isNullOrEmpty()) {
                context.getString(StringRes2.coupon_rule_member_level_hint)
            } else {
                coupon.endText
            }

            val drawableStart = resources.getDrawable(DrawableRes2.ic_star_shape_black, null)

            memberLevel.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
        } else {
            memberLevel.visibility = View.GONE
        }
    }

    fun setCountdownManager(countdownManager: CountdownManager) {
        this.countdownManager = countdownManager
    }

    /**
     * Clicks anywhere on the card pass through CouponClickAdapter, which also receives this view.
     */
    override fun setOnClickCouponListener(listener: CouponClickCallback) {
        setOnClickListener(CouponClickAdapter(listener, this))
    }

    companion object {
        const val ZERO = 0
    }
}
