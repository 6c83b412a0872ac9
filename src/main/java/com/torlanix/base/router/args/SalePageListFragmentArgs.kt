/*
 * Describes how a sale page list screen opens: which category and category type, an optional list
 * filter, sort order and product filter, the shop, and flags for history mode and the main tab.
 * toBundle writes every field under a com.torlanix.extra key and fromBundle reads them back. The
 * read-only properties expose the same values under the other names the list code uses, and
 * sourceType is the ordinal of categoryType, so it depends on the declaration order of
 * CategoryType's constants.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.utils.SalePageProductFilterArgument
import app.cms.AppConfig
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs
import app.page.SalePageListFilter

data class SalePageListFragmentArgs @JvmOverloads constructor(
    val historyMode: Boolean = false,
    val categoryId: Int,
    val categoryType: CategoryType,
    val listMode: SalePageListFilter? = null,
    val orderBy: String? = null,
    val shopId: Int = AppConfig.applicationHolder.defaultShopId(),
    val fromMainTab: Boolean = false,
    val filterArguments: SalePageProductFilterArgument? = null,
) : NavArgs {

    /** The list's source as the sale page list tells them apart: 0 for a shop category, 1 for a mall one. */
    val sourceType: Int
        get() = categoryType.ordinal

    /** The sort order the list opens with, the same as [orderBy]. */
    val orderType: String?
        get() = orderBy

    /** A list shown in the main tab has no share action of its own. */
    val hideShare: Boolean
        get() = fromMainTab

    /** The same as [filterArguments]. */
    val filterArgument: SalePageProductFilterArgument?
        get() = filterArguments

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                Boolean::class.java, ret, historyMode, "com.torlanix.extra.historyMode"
            )
            BundleArgsReader.put(
                Int::class.java, ret, categoryId, "com.torlanix.extra.categoryId"
            )
            BundleArgsReader.put(
                CategoryType::class.java, ret, categoryType, "com.torlanix.extra.categoryType"
            )
            BundleArgsReader.put(
                SalePageListFilter::class.java, ret, listMode, "com.torlanix.extra.listMode"
            )
            BundleArgsReader.put(
                String::class.java, ret, orderBy, "com.torlanix.extra.orderBy"
            )
            BundleArgsReader.put(
                Int::class.java, ret, shopId, "com.torlanix.extra.shopId"
            )
            BundleArgsReader.put(
                Boolean::class.java, ret, fromMainTab, "com.torlanix.extra.fromMainTab"
            )
            // The key ends in productFilterTags rather than the property's name; fromBundle reads
            // the same string, so rename both together.
            BundleArgsReader.put(
                SalePageProductFilterArgument::class.java, ret, filterArguments,
                "com.torlanix.extra.productFilterTags"
            )
        }
        return ret
    }

    /**
     * The two fromBundle overloads differ only in nullability, which the JVM does not see, so the
     * nullable one is renamed fromNullableBundle for Java while Kotlin callers still call
     * fromBundle; it substitutes an empty Bundle for null and delegates.
     */
    companion object {
        /** For a fragment's nullable arguments; without a bundle the required values are missing. */
        @JvmStatic
        @JvmName("fromNullableBundle")
        fun fromBundle(bundle: Bundle?): SalePageListFragmentArgs = fromBundle(bundle ?: Bundle())

        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): SalePageListFragmentArgs {
            return SalePageListFragmentArgs(
                historyMode = bundle.run {
                    BundleArgsReader.getRequired(
                        Boolean::class.java, bundle, "com.torlanix.extra.historyMode"
                    )
                },
                categoryId = bundle.run {
                    BundleArgsReader.getRequired(
                        Int::class.java, bundle, "com.torlanix.extra.categoryId"
                    )
                },
                categoryType = bundle.run {
                    BundleArgsReader.getRequired(
                        CategoryType::class.java, bundle, "com.torlanix.extra.categoryType"
                    )
                },
                listMode = bundle.run {
                    // listMode, orderBy and filterArguments are the only optional reads, matching
                    // the three nullable properties.
                    BundleArgsReader.getOptional(
                        SalePageListFilter::class.java, bundle, "com.torlanix.extra.listMode"
                    )
                },
                orderBy = bundle.run {
                    BundleArgsReader.getOptional(
                        String::class.java, bundle, "com.torlanix.extra.orderBy"
                    )
                },
                shopId = bundle.run {
                    // Read as required even though the constructor would default to
                    // defaultShopId(); unlike O2OLocationListFragmentArgs, a Bundle without this
                    // key gets no fallback here, and historyMode and fromMainTab are read the same
                    // way.
                    BundleArgsReader.getRequired(
                        Int::class.java, bundle, "com.torlanix.extra.shopId"
                    )
                },
                fromMainTab = bundle.run {
                    BundleArgsReader.getRequired(
                        Boolean::class.java, bundle, "com.torlanix.extra.fromMainTab"
                    )
                },
                filterArguments = bundle.run {
                    BundleArgsReader.getOptional(
                        SalePageProductFilterArgument::class.java, bundle,
                        "com.torlanix.extra.productFilterTags"
                    )
                },
            )
        }
    }
}
