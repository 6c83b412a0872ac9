/*
 * Supplies a builder according to an int kind: kind 0 returns ImmutableRangeMap.builder(), and any
 * other kind returns ImmutableSetMultimap.builder().
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class y_2 implements Supplier {
  public static final y_2 b = new y_2(0);
  public static final y_2 c = new y_2(1);
  public final int a;

  public y_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0: {
        return ImmutableRangeMap.builder();
      }
    }
    return ImmutableSetMultimap.builder();
  }
}
