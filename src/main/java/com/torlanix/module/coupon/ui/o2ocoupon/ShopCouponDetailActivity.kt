/*
 * Hosts a ShopCouponDetailFragment as the activity's content. It reads the coupon id and the
 * take-direct flag from the route arguments and hands them to the new fragment in a Bundle under
 * fixed keys.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs

import app.navargs.navArgs

class ShopCouponDetailActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment {
        val args = argsLazy.value
        val couponId = args.couponId
        val isTakeDirect = args.isTakeDirect
        val fragment = ShopCouponDetailFragment()
        val bundle = Bundle()
        // These keys have to match the ones the fragment reads back from its arguments.
        bundle.putLong("com.torlanix.coupon.couponId", couponId)
        bundle.putBoolean("com.torlanix.coupon.istakedirect", isTakeDirect)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Resolved lazily, and read through value only when the content fragment is created.
     */
    private val argsLazy = navArgs<ShopCouponDetailActivityArgs>()
}
