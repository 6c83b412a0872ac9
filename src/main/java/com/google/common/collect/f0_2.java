package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two partial results.
//             {@code a}: 0=ImmutableSet.Builder::combine, 1=ImmutableMultiset.a
public final class f0_2 implements BinaryOperator {

  /** Shared instance for ImmutableSet.Builder.combine. */
  public static final f0_2 b = new f0_2(0);

  /** Shared instance for ImmutableMultiset.a on two multisets. */
  public static final f0_2 c = new f0_2(1);

  public final int a;

  public f0_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object a, Object b) {
    // The result of combine is returned as the merged partial result, so callers must use the
    // return value rather than rely on a.
    switch (this.a) {
      case 0:
        return ((ImmutableSet.Builder) a).combine((ImmutableSet.Builder) b);
      default:
        // Kinds other than 0 merge two Multisets through ImmutableMultiset.a.
        return ImmutableMultiset.a((Multiset) a, (Multiset) b);
    }
  }
}
