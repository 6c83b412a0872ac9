/*
 * A one-argument function type, returned by CacheFactory.memoize.
 */
package sync

public interface CachedFunction<P, out R> : Function1<P, R>
