package payment.pxpay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.R
import productfilter.SnackbarActionListener

class PXPayPayTypeView @JvmOverloads constructor(
    context: Context,
    val listener: PXPayPayTypeCallback? = null,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, null, defStyleAttr) {

    /**
     * Callback for the buttons of this view.
     */
    interface PXPayPayTypeCallback {

        fun onMemberCardClick()

        /**
         * Called when CREDIT CARD is selected.
         */
        fun onCreditCardClick()

        /**
         * Called when MEMBER CARD is selected.
         */
        fun onCloseClick()

        /** Called when the close button is selected; the same as [onCloseClick]. */
        fun onPayTypeClick() {
            onCloseClick()
        }
    }

    /** The callback of this view's buttons. */
    val payTypeListener: PXPayPayTypeCallback?
        get() = listener

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_pxpay_pay_type, this, true).apply {
            // Action types 0 and 1 must match what PXPayPayTypeClickListener checks, or both
            // buttons would act as credit card.
            findViewById<View>(R.id.costum_view_pxpay_pay_type_membercard).setOnClickListener(
                PXPayPayTypeClickListener(context, this@PXPayPayTypeView, 0)
            )
            findViewById<View>(R.id.costum_view_pxpay_pay_type_creditcard).setOnClickListener(
                PXPayPayTypeClickListener(context, this@PXPayPayTypeView, 1)
            )
            // The close button gets the whole view rather than its callback.
            findViewById<View>(R.id.costum_view_pxpay_pay_type_close).setOnClickListener(SnackbarActionListener(this@PXPayPayTypeView))
        }
    }

}
