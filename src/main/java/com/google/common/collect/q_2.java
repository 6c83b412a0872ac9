/*
 * Maps one argument according to an int kind. Kind 0 builds an ImmutableList from its builder, and
 * any other kind returns a Map.Entry's value.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class q_2 implements Function {
  public static final q_2 b = new q_2(0);
  public static final q_2 c = new q_2(1);
  public final int a;

  public q_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ((ImmutableList.Builder)object).build();
      }
    }
    return ((Map.Entry)object).getValue();
  }
}
