/*
 * Maps one argument according to an int kind. Kind 0 builds an ImmutableSet from its builder, and
 * any other kind passes a Multiset to ImmutableMultiset.i.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class r_2 implements Function {
  public static final r_2 b = new r_2(0);
  public static final r_2 c = new r_2(1);
  public final int a;

  public r_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ((ImmutableSet.Builder)object).build();
      }
    }
    return ImmutableMultiset.i((Multiset)object);
  }
}
