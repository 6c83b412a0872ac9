/*
 * A zero-argument function type, returned by CacheFactory.lazyUnsafe.
 */
package sync

interface LazySupplier<out T> : Function0<T>
