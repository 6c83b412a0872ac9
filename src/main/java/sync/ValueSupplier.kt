/*
 * A zero-argument function type, returned by CacheFactory's lazy, lazyWithDefault and
 * lazyWithValidator.
 */
package sync

public interface ValueSupplier<out T> : Function0<T>
