/*
 * Merges two values according to an int kind. Kind 0 combines two ImmutableRangeSet.Builder
 * instances, and any other kind passes both values to Maps.d.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class l_2 implements BinaryOperator {
  /**
   * Shared instances for kind 0 and kind 1.
   */
  public static final l_2 b = new l_2(0);
  public static final l_2 c = new l_2(1);
  public final int a;

  public l_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object, Object object2) {
    switch (this.a) {
      case 0: {
        return ((ImmutableRangeSet.Builder)object).combine((ImmutableRangeSet.Builder)object2);
      }
    }
    return Maps.d(object, object2);
  }
}
