/*
 * Packs the arguments of a sale page list screen into a Bundle and unpacks them again, using fully
 * qualified key strings that toBundle and fromBundle must spell identically. Only selectedCategory
 * is read as required; orderBy and serviceType are read as optional and stay null when absent,
 * matching their constructor defaults.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs
import service.ServiceType

data class PxSalePageListMainFragmentArgs @JvmOverloads constructor(
    val selectedCategory: Int,
    val orderBy: String? = null,
    val serviceType: ServiceType? = null,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                Int::class.java, ret, selectedCategory,
                "com.torlanix.px.salepagelist.SelectedCategory"
            )
            BundleArgsReader.put(
                String::class.java, ret, orderBy, "com.torlanix.px.salepagelist.OrderBy"
            )
            // The service type key has a different prefix from the two sale page list keys, and
            // toBundle and fromBundle must keep it identical.
            BundleArgsReader.put(
                ServiceType::class.java, ret, serviceType, "com.torlanix.px.service.type"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): PxSalePageListMainFragmentArgs {
            return PxSalePageListMainFragmentArgs(
                selectedCategory = bundle.run {
                    BundleArgsReader.getRequired(
                        Int::class.java, bundle, "com.torlanix.px.salepagelist.SelectedCategory"
                    )
                },
                orderBy = bundle.run {
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "com.torlanix.px.salepagelist.OrderBy"
                    )
                },
                serviceType = bundle.run {
                    BundleArgsReader.getOptional(
                        ServiceType::class.java, bundle, "com.torlanix.px.service.type"
                    )
                },
            )
        }
    }
}
