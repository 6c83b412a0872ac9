/*
 * Static helpers that both return sortedMultiset.elementSet_3(), one typed as Set and one typed as
 * SortedSet.
 */
package com.google.common.collect;

import java.util.Set;
import java.util.SortedSet;

public final class o2_2 {
  public static Set a(SortedMultiset sortedMultiset) {
    return sortedMultiset.elementSet_3();
  }

  public static SortedSet b(SortedMultiset sortedMultiset) {
    return sortedMultiset.elementSet_3();
  }
}
