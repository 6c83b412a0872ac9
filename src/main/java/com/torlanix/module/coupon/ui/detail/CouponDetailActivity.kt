/*
 * Opens the coupon detail screen: the route args give the coupon id, slave id and source screen,
 * which are packed into a DetailFragment's arguments, and the source decides whether back closes
 * the activity and how bottom navigation is shown.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dispatch.BottomNavigationVisibility
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs
import route.args.ArgsLazy

class CouponDetailActivity : NyBaseContentFragmentActivity() {

    /**
     * Built on first read; throws IllegalStateException if the intent or its extras are missing.
     */
    val args: CouponDetailActivityArgs by ArgsLazy(CouponDetailActivityArgs::class) {
        val extras = if (this.intent == null) {
            null
        } else {
            this.intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }

    public override fun createContentFragment(): Fragment {
        val couponId = args.couponId
        val slaveId = args.slaveId
        val from = args.from

        val couponDetailFragment = DetailFragment()
        // This local Bundle shadows the args property, so the property is read into locals first.
        val args = Bundle()

        args.putLong("coupon_id", couponId)
        args.putLong("slave_id", slaveId)
        args.putString("from", from)

        couponDetailFragment.arguments = args
        return couponDetailFragment
    }

    /**
     * True only for an exact match with one of three shopping-cart sources; null gives false.
     */
    fun isFromShoppingCart(from: String?): Boolean =
        "arg_from_shopping_cart_cytero" == from || "arg_from_shopping_cart_gift_coupon_point_exchange" == from || "arg_from_shopping_cart_gift_coupon" == from

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val from = args.from

        if (isFromShoppingCart(from)) {
            setBackNavigation {
                finish()
            }
        }
        BottomNavigationVisibility.updateVisibility(this, isFromShoppingCart(from))
    }
}
