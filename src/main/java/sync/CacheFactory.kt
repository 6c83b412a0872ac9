/*
 * Declares factories for lazily computed values and for keyed stores, caches and memoized
 * functions. Each factory returns one of the package's supplier or function interfaces, which are
 * thin wrappers over the Kotlin function types.
 */
package sync

import common.CallbackResult

interface CacheFactory {

    fun <T : Any> lazy(block: () -> T): ValueSupplier<T>
    fun <T : Any> lazyUnsafe(block: () -> T): LazySupplier<T>
    fun <T> lazyWithDefault(block: () -> T, default: T): ValueSupplier<T?>
    fun <T : Any> lazyWithValidator(block: () -> T, predicate: (Boolean) -> T, errorMessage: (T) -> CallbackResult): ValueSupplier<T>

    // -------------------------------------------------------------------------
    // ---- Cache layer
    // -------------------------------------------------------------------------

    fun <K, V> createStore(): MapStore<K, V>
    fun <K, V> memoizeMap(block: (K) -> V): MemoizingFunction<K, V>
    fun <K, V> createMapCache(): MapCache<K, V>
    fun <K, V> memoize(block: (K) -> V): CachedFunction<K, V>
}
