package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two partial results.
//             {@code a}: 0=ImmutableRangeMap.Builder::combine, 1=ImmutableSetMultimap.Builder::combine, 2=Multimaps.b
public final class g0_2 implements BinaryOperator {

  /** Shared instance for ImmutableRangeMap.Builder.combine. */
  public static final g0_2 b = new g0_2(0);

  /** Shared instance for ImmutableSetMultimap.Builder.combine. */
  public static final g0_2 c = new g0_2(1);

  /** Shared instance that merges two multimaps via Multimaps.b. */
  public static final g0_2 d = new g0_2(2);

  public final int a;

  public g0_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object a, Object b) {
    // Shared instances b, c and d use kinds 0, 1 and 2; any other kind takes the Multimaps.b
    // branch.
    switch (this.a) {
      case 0:
        return ((ImmutableRangeMap.Builder) a).combine((ImmutableRangeMap.Builder) b);
      case 1:
        return ((ImmutableSetMultimap.Builder) a).combine((ImmutableSetMultimap.Builder) b);
      default:
        // Multimaps.b receives both partial multimaps and its result becomes the combined value.
        return Multimaps.b((Multimap) a, (Multimap) b);
    }
  }
}
