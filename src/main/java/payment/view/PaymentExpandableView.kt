/*
 * Draws one payment method row with an icon, title, description, an optional promotion tag and
 * message, and a body that a tap on the row shows or hides. The layout is inflated first and its
 * child views are looked up after. The row's own click listener toggles the body through expand
 * and collapse, which record the state in expanded and rotate the arrow. setIsExpandable turns
 * that toggling on or off.
 */
package payment.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.dispatch.R
import app.nav.AppNavigator
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import theme.ColorUtils

/**
 * A payment method entry. This View can have an optional promotion tag and
 * a collapsable content that might be different for each different payment method.
 */
open class PaymentExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Flipped only by expand and collapse, and read by the click wrapper to decide which of the
     * two to call.
     */
    private var expanded: Boolean = false

    /**
     * This block must stay above the findViewById initializers, which run in declaration order and
     * need the inflated layout. Calling setOnClickListener(null) installs the toggle even if no
     * listener is ever given.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.product_deliverypayment_payment_expandable, this, true)
        setOnClickListener(null)
    }

    val title: TextView = findViewById(R.id.paymentTitle)
    val icon: ImageView = findViewById(R.id.paymentImage)
    val expandableContent: TextView = findViewById(R.id.paymentExpandableContent)
    val descriptionText: TextView = findViewById(R.id.paymentDescription)
    private val expandIcon: ImageButton = findViewById(R.id.paymentExpandableIcon)
    private val promotionTag: TextView = findViewById(R.id.paymentPromotionTag)
    private val promotionMessage: TextView = findViewById(R.id.paymentPromotionMessage)
    private var expandable: Boolean = true

    open fun collapse() {
        expanded = false
        expandableContent.visibility = View.GONE
        expandIcon.animate().rotation(0f).setDuration(250).start()
    }

    open fun expand() {
        expanded = true
        expandableContent.visibility = View.VISIBLE
        expandIcon.animate().rotation(180f).setDuration(250).start()
    }

    fun hidePromotion() {
        promotionTag.visibility = View.GONE
        promotionMessage.visibility = View.GONE
    }

    fun showPromotion(displayText: List<String>, colorCode: String, linkUrl: String?) {
        promotionTag.visibility = View.VISIBLE
        promotionMessage.visibility = View.VISIBLE
        when {
            // With two or more texts, the first fills the tag and the second the message. With
            // exactly one, only the tag text changes and the message stays visible with its old
            // text. With none, neither text changes.
            displayText.size >= 2 -> {
                promotionTag.text = displayText[0]
                promotionMessage.apply {
                    text = displayText[1]
                    // Only a non-empty link appends the icon-font arrow glyph and makes the
                    // message open the link in a web view.
                    if (!linkUrl.isNullOrEmpty()) {
                        // Appends the right arrow glyph from the icon font
                        val iconString = context.getString(R.string.icon_common_right)
                        val iconFont = Typeface.createFromAsset(context.assets, "fonts/iconEditor.ttf")
                        val builder = SpannableStringBuilder(iconString)
                        builder.setSpan(
                            AlignedTypefaceSpan(iconString, iconFont, lineHeight),
                            0,
                            iconString.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        append(builder)
                        setOnClickListener {
                            AppNavigator.startWebViewWithControls(context, linkUrl, true)
                        }
                    }
                }
            }
            displayText.isNotEmpty() -> {
                promotionTag.text = displayText[0]
            }
        }
        // A code that ColorUtils rejects leaves the tag background and message color unchanged.
        if (ColorUtils.isValidColorCode(colorCode)) {
            promotionTag.setBackgroundColor(
                Color.parseColor(
                    colorCode
                )
            )
            promotionMessage.setTextColor(Color.parseColor(colorCode))
        }
    }

    fun setIsExpandable(isExpandable: Boolean) {
        expandable = isExpandable
        if (isExpandable) {
            expandIcon.visibility = View.VISIBLE
        } else {
            expandIcon.visibility = View.GONE
            // Collapsing here stops the body from being left open once the row can no longer
            // toggle it.
            collapse()
        }
    }

    /**
     * Being final, this wrapper cannot be overridden. Each call installs a new wrapper that
     * toggles first, and only when expandable, then forwards the click to the given listener, if
     * there is one.
     */
    final override fun setOnClickListener(listener: OnClickListener?) {
        // Toggles the expandable content before forwarding the click
        super.setOnClickListener {
            if (expandable) {
                if (expanded) {
                    collapse()
                } else {
                    expand()
                }
            }
            listener?.onClick(it)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
