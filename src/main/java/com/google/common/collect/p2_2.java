/*
 * Returns the element set of the given SortedMultisetBridge from its elementSet method.
 */
package com.google.common.collect;

import java.util.Set;

public final class p2_2 {
  public static Set a(SortedMultisetBridge sortedMultisetBridge) {
    return sortedMultisetBridge.elementSet();
  }
}
