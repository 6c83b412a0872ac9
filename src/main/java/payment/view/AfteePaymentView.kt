/*
 * Sets up one payment entry with a fixed icon, title and description, and an expandable body of
 * declaration text that holds two tappable links. setUp fills the inherited title, icon,
 * descriptionText and expandableContent views, then shows or hides the promotion strip from an
 * optional display setting. The companion's buildDeclaration builds the linked body text.
 */
package payment.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import app.dispatch.R
import app.nav.AppNavigator
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import price.ExchangedPriceReplacer.Companion.parseLocalCurrency
import text.SpanUtils

/**
 * XML attributes given to this view are passed on to the base FrameLayout.
 */
class AfteePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentExpandableView(context, attrs, defStyleAttr) {

    fun setUp(
        incomingPayTypeDisplaySetting: ShopPayTypeDisplaySettingDetail?
    ) {
        title.apply {
            icon.setImageResource(R.drawable.icon_pay_aftee)
            text = this@AfteePaymentView.context.getString(R.string.pay_type_aftee)
        }
        descriptionText.apply {
            visibility = View.VISIBLE
            text = this@AfteePaymentView.context.getString(R.string.product_aftee_payment_info).parseLocalCurrency()
        }
        expandableContent.apply {
            text = buildDeclaration(context)
            // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod;
            // without this line both links in the declaration stay inert.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // The promotion shows only for a non-null setting whose display end time is still ahead.
        // For example, an end one hour from now shows it, while a null setting or a past end hides
        // it.
        if (incomingPayTypeDisplaySetting != null && incomingPayTypeDisplaySetting.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            showPromotion(
                incomingPayTypeDisplaySetting.displayText,
                incomingPayTypeDisplaySetting.colorCode,
                incomingPayTypeDisplaySetting.linkUrl
            )
        } else {
            hidePromotion()
        }
        // Marks the entry expandable, so the expand icon is visible and a tap on the entry toggles
        // the declaration body.
        setIsExpandable(true)
    }

    companion object {
        @JvmStatic
        fun buildDeclaration(context: Context): SpannableStringBuilder {
            val reg = "https://aftee.tw/privacypolicy/"
            val link = SpannableStringBuilder()
            // Opens reg in an in-app web view with controls. Both spans draw in regular blue with
            // no underline.
            SpanUtils.linkSpan(link, reg, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppNavigator.startWebViewWithControls(context, reg, true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.getColor(R.color.cms_color_regularBlue)
                    ds.isUnderlineText = false
                }
            })
            val email = "cs_tw@netprotections.co.jp"
            val linkEmail = SpannableStringBuilder()
            SpanUtils.linkSpan(linkEmail, email, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // ACTION_SENDTO with a mailto URI built from the email string asks the system
                    // for an email app addressed to it.
                    context.startActivity(
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", email, null)
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.getColor(R.color.cms_color_regularBlue)
                    ds.isUnderlineText = false
                }
            })
            // Both linked builders are handed to SpanUtils.format along with the currency-parsed
            // declaration string to produce the body text.
            return SpanUtils.format(
                context.getString(R.string.product_aftee_declaration).parseLocalCurrency(),
                link,
                linkEmail
            )
        }
    }
}
