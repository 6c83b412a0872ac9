package payment.pxpay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.R
import productfilter.SnackbarActionListener

class PXPayNotInstallView @JvmOverloads constructor(
    context: Context,
    callback: PXPayNotInstallCallback? = null,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, null, defStyleAttr) {

    /**
     * Callback for the buttons of this view.
     */
    interface PXPayNotInstallCallback {
        /**
         * Called when GO DOWNLOAD is selected.
         */
        fun onGoDownloadClick()

        /**
         * Called when NEXT TIME is selected.
         */
        fun onNextTimeClick()

        /**
         * Called when the close button is selected: the install prompt is put off, as with NEXT
         * TIME.
         */
        fun onInstallClick() {
            onNextTimeClick()
        }
    }

    val goDownload: View
    val nextTime: View
    val close: View

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_pxpay_not_install, this, true)
        goDownload = findViewById<View>(R.id.custom_view_pxpay_not_install_go_download).apply {
            // Action types 0 and 1 must match what PXPayNotInstallClickListener checks, or both
            // buttons would act as next time.
            setOnClickListener(PXPayNotInstallClickListener(context, callback, 0))
        }
        nextTime = findViewById<View>(R.id.custom_view_pxpay_not_install_next_time).apply {
            setOnClickListener(PXPayNotInstallClickListener(context, callback, 1))
        }
        close = findViewById<View>(R.id.custom_view_pxpay_not_install_close).apply {
            // Closing skips the click listener, so no analytics event is tracked for it.
            setOnClickListener(SnackbarActionListener(callback))
        }

    }

}
