/*
 * Static helpers that pass their arguments to ListMultimap's _2-suffixed get, removeAll and
 * replaceValues methods and return each collection unchanged.
 */
package com.google.common.collect;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class q1_2 {
  public static Collection a(ListMultimap listMultimap, Object object) {
    return listMultimap.get_2(object);
  }

  /**
   * Callers may ignore the returned collection of removed values without an Error Prone warning.
   */
  @CanIgnoreReturnValue
  public static Collection b(ListMultimap listMultimap, Object object) {
    return listMultimap.removeAll_2(object);
  }

  @CanIgnoreReturnValue
  public static Collection c(ListMultimap listMultimap, Object object, Iterable iterable) {
    return listMultimap.replaceValues_2(object, iterable);
  }
}
