/*
 * Finishes an accumulator according to an int kind. Kind 0 returns a TopKSelector's topK result,
 * and any other kind turns a Sets.Accumulator into a set with toImmutableSet.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class q0_2 implements Function {
  public static final q0_2 b = new q0_2(0);
  public static final q0_2 c = new q0_2(1);
  public final int a;

  public q0_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ((TopKSelector)object).topK();
      }
    }
    return ((Sets.Accumulator)object).toImmutableSet();
  }
}
