/*
 * Carries the arguments for a store location list between screens: toBundle writes shopId and
 * areaId under their own names, and fromBundle reads them back with the same defaults the
 * constructor uses, so a round trip returns an equal object.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import app.cms.AppConfig
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

data class O2OLocationListFragmentArgs constructor(
    val shopId: Int = AppConfig.applicationHolder.defaultShopId(),
    /** The area whose stores are listed; 0 for all areas. */
    val areaId: Int = 0,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(Int::class.java, ret, shopId, "shopId")
            BundleArgsReader.put(Int::class.java, ret, areaId, "areaId")
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): O2OLocationListFragmentArgs {
            return O2OLocationListFragmentArgs(
                shopId = bundle.run {
                    // A missing key calls defaultShopId() again at read time, so the value comes
                    // from the config as it is when the Bundle is read.
                    BundleArgsReader.getOptional(
                        Int::class.java, bundle, "shopId"
                    ) ?: AppConfig.applicationHolder.defaultShopId()
                },
                areaId = BundleArgsReader.getOptional(Int::class.java, bundle, "areaId") ?: 0,
            )
        }
    }
}
