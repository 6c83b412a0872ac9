/*
 * Shows up to three generated barcode images with their code text for a coupon, and keeps the
 * whole view hidden until the requested codes have loaded. bind reads the code count and format,
 * sets the title and button visibility, and asks BarcodeGenerator for one image per index from 1
 * to serial_number_limit. Each result reaches barcodeCallback with its index, which picks the
 * matching image and text views and counts the load. bind sets codeType and barcodeLimit, and the
 * callback reads them, so bind must run before any result arrives.
 */
package app.coupon3

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.barcode.BarcodeGenerator
import app.barcode.BarcodeTask
import app.coupon5.IdRes2
import app.coupon5.StringRes2
import app.dispatch.AppContextHolder
import app.promote.PromoteViewPagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.google.common.collect.SwitchingRunnable
import com.google.zxing.BarcodeFormat
import com.torlanix.data.model.php.PhpCouponUseStatus

class CouponBarcodeViewHolder(private val root: View) {
    private val showBarcodeButton: TextView
    private val barcodeImage1: ImageView
    private val barcodeImage2: ImageView
    private val barcodeImage3: ImageView
    private val animationView: LottieAnimationView
    private val codeText1: TextView
    private val codeText2: TextView
    private val codeText3: TextView
    val progressBar: ProgressBar
    private val barcodeTitle: TextView
    /**
     * The number of codes bind requested. Root becomes visible once loadedBarcodeCount equals it.
     */
    private var barcodeLimit: Int = 0
    private lateinit var codeType: String
    /**
     * Counts successful callbacks, including those that carried a null bitmap.
     */
    private var loadedBarcodeCount: Int = 0

    private val barcodeGenerator = BarcodeGenerator()
    private val barcodeCallback: BarcodeTask.BarcodeListener = object : BarcodeTask.BarcodeListener {
        override fun onSuccess(bitmap: Bitmap?, code: String, index: Int) {
            // A null bitmap leaves that slot's views untouched but still counts as loaded below.
            bitmap?.let {
                // An index outside 1..3 binds nothing.
                when (index) {
                    1 -> {
                        bindCode(it, code, codeText1, barcodeImage1)
                    }
                    2 -> {
                        bindCode(it, code, codeText2, barcodeImage2)
                    }
                    3 -> {
                        bindCode(it, code, codeText3, barcodeImage3)
                    }
                }
            }
            loadedBarcodeCount += 1
            // With a limit of 2, the first success makes the count 1 and root stays hidden; the
            // second makes it 2 and shows root. With a limit of 0, nothing is requested, so root
            // stays hidden.
            if (barcodeLimit == loadedBarcodeCount) {
                root.visibility = View.VISIBLE
            }
            // Hidden on the first success even if other codes are still pending.
            progressBar.visibility = View.GONE
        }

        override fun onError(code: String, index: Int) {
            // The progress bar and the load count stay unchanged. Instead, a SwitchingRunnable
            // built with this holder is posted through the progress bar.
            progressBar.post(SwitchingRunnable(this@CouponBarcodeViewHolder))
        }

        private fun bindCode(bitmap: Bitmap, code: String, codeTextView: TextView, barcodeImageView: ImageView) {
            // A QR code shows only its image, while every other format also shows the code text
            // under it.
            if (codeType == BarcodeFormat.QR_CODE.toString()) {
                codeTextView.visibility = View.GONE
            } else {
                codeTextView.visibility = View.VISIBLE
                codeTextView.text = code
            }
            barcodeImageView.visibility = View.VISIBLE
            barcodeImageView.setImageBitmap(bitmap)
        }
    }

    init {
        showBarcodeButton = root.findViewById(IdRes2.coupon_using_show_barcode)
        barcodeImage1 = root.findViewById(IdRes2.coupon_using_coupon_barcode_barcode1)
        barcodeImage2 = root.findViewById(IdRes2.coupon_using_coupon_barcode_barcode2)
        barcodeImage3 = root.findViewById(IdRes2.coupon_using_coupon_barcode_barcode3)
        animationView = root.findViewById(IdRes2.coupon_using_animate)
        codeText1 = root.findViewById(IdRes2.coupon_using_coupon_barcode_code1)
        codeText2 = root.findViewById(IdRes2.coupon_using_coupon_barcode_code2)
        codeText3 = root.findViewById(IdRes2.coupon_using_coupon_barcode_code3)
        progressBar = root.findViewById(IdRes2.coupon_using_progressbar)
        barcodeTitle = root.findViewById(IdRes2.coupon_using_barcode_title)
        // Starts hidden, and only the success callback makes it visible.
        root.visibility = View.GONE
    }

    fun bind(couponUseStatus: PhpCouponUseStatus, couponHelper: PromoteViewPagerAdapter, isNotUsable: Boolean) {
        val couponCode = couponUseStatus.coupon

        val serialNumberOriginType = couponCode.serial_number_origin_type
        barcodeLimit = couponCode.serial_number_limit
        // A lateinit field, so bindCode throws if a result arrives before bind has set it.
        codeType = couponCode.serial_number_barcode_type

        val isFromTorlanix = couponHelper.isTorlanixOrigin(serialNumberOriginType)
        val isFromFamily = couponHelper.isFamilyOrigin(serialNumberOriginType)
        val isFromFamiport = couponHelper.isFamiportOrigin(serialNumberOriginType)

        // The title is hidden for these three origins. Any other origin shows the family-coupon
        // title.
        if (isFromTorlanix || isFromFamily || isFromFamiport) {
            barcodeTitle.visibility = View.GONE
        } else { // coupon from family
            barcodeTitle.visibility = View.VISIBLE
            barcodeTitle.text = AppContextHolder.get().getString(StringRes2.coupon_using_code_title_family_coupon)
        }

        // When the coupon cannot be used, only the animation and the show-barcode button are
        // hidden. Barcodes are still generated below.
        if (isNotUsable) {
            animationView.visibility = View.GONE
            showBarcodeButton.visibility = View.GONE
        } else {
            animationView.visibility = View.VISIBLE
            showBarcodeButton.visibility = View.VISIBLE
        }

        // With a limit of 2, indexes 1 and 2 request serial_number1 and serial_number2. Indexes
        // above 3 request nothing.
        for (i in 1..couponUseStatus.coupon.serial_number_limit) {
            val codeType = couponUseStatus.coupon.serial_number_barcode_type

            when (i) {
                1 -> {
                    progressBar.visibility = View.VISIBLE
                    barcodeGenerator.generateAdaptive(
                        root.context,
                        couponUseStatus.coupon.serial_number1,
                        codeType,
                        i,
                        barcodeCallback
                    )
                }
                2 -> {
                    progressBar.visibility = View.VISIBLE
                    barcodeGenerator.generateAdaptive(
                        root.context,
                        couponUseStatus.coupon.serial_number2,
                        codeType,
                        i,
                        barcodeCallback
                    )
                }
                3 -> {
                    progressBar.visibility = View.VISIBLE
                    barcodeGenerator.generateAdaptive(
                        root.context,
                        couponUseStatus.coupon.serial_number3,
                        codeType,
                        i,
                        barcodeCallback
                    )
                }
            }
        }
    }
}
