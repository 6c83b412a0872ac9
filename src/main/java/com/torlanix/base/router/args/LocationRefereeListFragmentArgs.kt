package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * openEmployeeList: a click on a store opens its employee list (the referee is an employee)
 * instead of choosing the store itself. Optional, false when not given (the drawer's entry gives
 * no arguments).
 */
data class LocationRefereeListFragmentArgs constructor(
    val openEmployeeList: Boolean,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                Boolean::class.java, ret, openEmployeeList, "openEmployeeList"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): LocationRefereeListFragmentArgs {
            return LocationRefereeListFragmentArgs(
                openEmployeeList = BundleArgsReader.getOptional(Boolean::class.java, bundle, "openEmployeeList") ?: false,
            )
        }
    }
}
