package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two partial results.
//             {@code a}: 0=ImmutableBiMap.Builder::combine, 1=ImmutableTable.c
public final class h0_2 implements BinaryOperator {

  /** Shared instance for ImmutableBiMap.Builder.combine. */
  public static final h0_2 b = new h0_2(0);

  /** Shared instance for ImmutableTable.c on two table builders. */
  public static final h0_2 c = new h0_2(1);

  public final int a;

  public h0_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object a, Object b) {
    // Kinds other than 0 merge ImmutableTable builders through ImmutableTable.c and return its
    // result.
    switch (this.a) {
      case 0:
        // The combined builder is returned as the merged state; callers use it instead of a.
        return ((ImmutableBiMap.Builder) a).combine((ImmutableBiMap.Builder) b);
      default:
        return ImmutableTable.c((ImmutableTable.Builder) a, (ImmutableTable.Builder) b);
    }
  }
}
