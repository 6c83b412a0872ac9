/*
 * A one-argument function type, returned by CacheFactory.memoizeMap.
 */
package sync

public interface MemoizingFunction<P, out R> : Function1<P, R>
