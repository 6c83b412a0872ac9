package com.google.common.collect;

import java.util.function.Function;

// Finishing functions that turn collector state into the result.
//             {@code a}: 0=ImmutableTable.j (CollectorState), 1=ImmutableSortedMap.Builder::build
public final class k1_2 implements Function {

  /** Shared instance for ImmutableTable.j. */
  public static final k1_2 b = new k1_2(0);

  /** Shared instance for ImmutableSortedMap.Builder.build. */
  public static final k1_2 c = new k1_2(1);

  public final int a;

  public k1_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object a) {
    // Shared instances b and c hold kinds 0 and 1; any other kind casts the state to
    // ImmutableSortedMap.Builder.
    switch (this.a) {
      case 0:
        return ImmutableTable.j(
            (ImmutableTable.CollectorState) a);
      default:
        return ((ImmutableSortedMap.Builder) a).build();
    }
  }
}
