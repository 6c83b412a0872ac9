/*
 * Static helpers that pass their arguments to the SetMultimap methods with the _2 suffix and
 * return each result unchanged. There is one helper each for entries, get, removeAll and
 * replaceValues.
 */
package com.google.common.collect;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class l2_2 {
  public static Collection a(SetMultimap setMultimap) {
    return setMultimap.entries_2();
  }

  public static Collection b(SetMultimap setMultimap, Object object) {
    return setMultimap.get_2(object);
  }

  /**
   * The annotation lets callers drop the returned collection without an Error Prone warning.
   */
  @CanIgnoreReturnValue
  public static Collection c(SetMultimap setMultimap, Object object) {
    return setMultimap.removeAll_2(object);
  }

  @CanIgnoreReturnValue
  public static Collection d(SetMultimap setMultimap, Object object, Iterable iterable) {
    return setMultimap.replaceValues_2(object, iterable);
  }
}
