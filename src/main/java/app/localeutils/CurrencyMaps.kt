/*
 * Makes an empty LinkedHashMap, so callers' maps keep keys in insertion order.
 */
@file:JvmName("MapUtils")

package app.localeutils

import app.debug.LanguageSettings
import java.util.LinkedHashMap

fun <K, V> newLinkedMap(settings: LanguageSettings, name: String): MutableMap<K, V> {
    return LinkedHashMap()
}
