/*
 * Merges two accumulators according to an int kind. Kind 0 combines two Maps.Accumulator
 * instances, and any other kind combines two ImmutableListMultimap.Builder instances.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class s1_2 implements BinaryOperator {
  public static final s1_2 b = new s1_2(0);
  public static final s1_2 c = new s1_2(1);
  public final int a;

  public s1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object, Object object2) {
    switch (this.a) {
      case 0: {
        return ((Maps.Accumulator)object).combine((Maps.Accumulator)object2);
      }
    }
    return ((ImmutableListMultimap.Builder)object).combine((ImmutableListMultimap.Builder)object2);
  }
}
