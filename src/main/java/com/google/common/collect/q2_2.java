/*
 * Static helpers that forward to SortedSetMultimap's _3-suffixed get, removeAll and replaceValues
 * methods. Each operation has two helpers that make the same call, one typed as Collection and one
 * typed as Set, so callers can pick the return type they need.
 */
package com.google.common.collect;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

public final class q2_2 {
  public static Collection a(SortedSetMultimap sortedSetMultimap, Object object) {
    return sortedSetMultimap.get_3(object);
  }

  public static Set b(SortedSetMultimap sortedSetMultimap, Object object) {
    return sortedSetMultimap.get_3(object);
  }

  /**
   * The removal is carried out whether or not the caller uses the returned values; the annotation
   * only silences Error Prone.
   */
  @CanIgnoreReturnValue
  public static Collection c(SortedSetMultimap sortedSetMultimap, Object object) {
    return sortedSetMultimap.removeAll_3(object);
  }

  @CanIgnoreReturnValue
  public static Set d(SortedSetMultimap sortedSetMultimap, Object object) {
    return sortedSetMultimap.removeAll_3(object);
  }

  /**
   * The helpers for kinds e and f differ only in their declared return type; both replace the
   * values stored for the key with those in the iterable.
   */
  @CanIgnoreReturnValue
  public static Collection e(SortedSetMultimap sortedSetMultimap, Object object, Iterable iterable) {
    return sortedSetMultimap.replaceValues_3(object, iterable);
  }

  @CanIgnoreReturnValue
  public static Set f(SortedSetMultimap sortedSetMultimap, Object object, Iterable iterable) {
    return sortedSetMultimap.replaceValues_3(object, iterable);
  }
}
