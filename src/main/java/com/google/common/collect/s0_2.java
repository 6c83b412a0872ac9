/*
 * Returns what the given FilteredSetMultimap's unfiltered_2 method returns, typed as a Multimap.
 */
package com.google.common.collect;

public final class s0_2 {
  public static Multimap a(FilteredSetMultimap filteredSetMultimap) {
    return filteredSetMultimap.unfiltered_2();
  }
}
