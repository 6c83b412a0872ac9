package com.torlanix.px

import android.content.Context
import app.settings.AppSettings

/**
 * The retail store (PX) side of the shop's settings: the stored app settings, and the kinds of
 * page a retail store channel opens.
 */
object RetailStoreConfig {

    /** The app settings of [context], read when first asked for. */
    fun appSettings(context: Context): Lazy<AppSettings> = lazy { AppSettings(context) }

    /**
     * The kind of page of a retail store channel, by the type name its settings give; a name the
     * app does not know is Unknown.
     */
    enum class StoreType(val value: String) {
        Home("Home"),
        RetailStore("RetailStore"),
        HybridRetailStore("HybridRetailStore"),
        Unknown("");

        companion object {
            fun from(type: String?): StoreType = values().find { it.value.equals(type, ignoreCase = true) } ?: Unknown
        }
    }
}
