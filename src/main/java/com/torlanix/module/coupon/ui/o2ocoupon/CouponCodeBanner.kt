package com.torlanix.module.coupon.ui.o2ocoupon

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.coupon3.CouponBarcodeViewHolder
import app.coupon3.CouponCodeViewHolder
import app.promote.PromoteViewPagerAdapter
import com.torlanix.data.model.php.PhpCouponUseStatus
import couponapi.CouponFilterSpec

/**
 * The code part of the coupon using page: a used coupon's serial numbers, as barcodes when the
 * coupon names a barcode type, else as the code text.
 */
class CouponCodeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Shows [useStatus]'s codes, titled by their origin as [filter] tells it;
     * [fromSerialNumber]: the coupon was already used, so it can no longer be redeemed.
     */
    fun show(filter: CouponFilterSpec, useStatus: PhpCouponUseStatus, fromSerialNumber: Boolean) {
        val originHelper = PromoteViewPagerAdapter(filter)
        if (useStatus.coupon.serial_number_barcode_type.isBlank()) {
            CouponCodeViewHolder(this).bind(useStatus, originHelper, fromSerialNumber)
        } else {
            CouponBarcodeViewHolder(this).bind(useStatus, originHelper, fromSerialNumber)
        }
    }
}
