/*
 * Static helpers that return the maps from SortedMapDifference's _2-suffixed entry methods. There
 * is one helper for the entries that differ, the entries in common, the entries only on the left
 * and the entries only on the right.
 */
package com.google.common.collect;

import java.util.Map;

public final class n2_2 {
  public static Map a(SortedMapDifference sortedMapDifference) {
    return sortedMapDifference.entriesDiffering_2();
  }

  public static Map b(SortedMapDifference sortedMapDifference) {
    return sortedMapDifference.entriesInCommon_2();
  }

  public static Map c(SortedMapDifference sortedMapDifference) {
    return sortedMapDifference.entriesOnlyOnLeft_2();
  }

  public static Map d(SortedMapDifference sortedMapDifference) {
    return sortedMapDifference.entriesOnlyOnRight_2();
  }
}
