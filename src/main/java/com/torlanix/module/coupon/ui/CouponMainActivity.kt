/*
 * Hosts the coupon main fragment and hands the route's coupon type and tab to a shared
 * CouponViewModel. The args are read from the intent extras both at creation and whenever a new
 * intent reaches the running activity, so a relaunch updates the view model instead of starting
 * over.
 */
package com.torlanix.module.coupon.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import couponviewmodel.CouponViewModel
import route.args.ArgsLazy

class CouponMainActivity : NyBaseContentFragmentActivity() {

    lateinit var viewModel: CouponViewModel

    public override fun createContentFragment(): Fragment {
        return CouponMainFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is fetched and filled before super.onCreate, so type and tab are already
        // set when base-class setup runs.
        viewModel = ViewModelProvider(this).get(CouponViewModel::class.java)

        // Resolved lazily on first read below; a missing intent or missing extras throws
        // IllegalStateException.
        val args by ArgsLazy(CouponMainActivityArgs::class) {
            val extras = if (this.intent == null) {
                null
            } else {
                this.intent.extras ?: throw IllegalStateException("Activity $this has null extras")
            }
            extras ?: throw IllegalStateException("Activity $this has null intent")
        }

        viewModel.setCouponArgs(args.type, args.tab)

        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This must come before the args read, since the lambda below reads this.intent.
        setIntent(intent)

        // ViewModelProvider returns the instance already held for this activity, so the same view
        // model is updated.
        viewModel = ViewModelProvider(this).get(CouponViewModel::class.java)

        // Reads the activity's current intent, which is now the one passed in
        val args by ArgsLazy(CouponMainActivityArgs::class) {
            val extras = if (this.intent == null) {
                null
            } else {
                this.intent.extras ?: throw IllegalStateException("Activity $this has null extras")
            }
            extras ?: throw IllegalStateException("Activity $this has null intent")
        }

        viewModel.setCouponArgs(args.type, args.tab)
    }
}
