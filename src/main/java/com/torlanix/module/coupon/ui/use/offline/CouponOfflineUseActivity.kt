package com.torlanix.module.coupon.ui.use.offline

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.clicks.ClickDispatcher

/**
 * Shows the code of a coupon used offline, at a store counter. The extras "source" and
 * "couponCode" fill [getViewModel]; the close button leaves (see ClickDispatcher), with a
 * redeemed toast when the screen was opened by a use.
 */
class CouponOfflineUseActivity : AppCompatActivity() {

    private lateinit var viewModel: CouponOfflineUseViewModel

    fun getViewModel(): CouponOfflineUseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CouponOfflineUseViewModel::class.java)
        viewModel.source = intent.getStringExtra(EXTRA_SOURCE)
        viewModel.couponCode = intent.getStringExtra(EXTRA_COUPON_CODE)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = viewModel.couponCode.orEmpty() })
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener(ClickDispatcher(this@CouponOfflineUseActivity))
            })
        })
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_COUPON_CODE = "couponCode"
    }
}
