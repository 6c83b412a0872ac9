/*
 * Maps one argument according to an int kind. Kind 0 turns a Maps.Accumulator into a map with
 * toImmutableMap, and any other kind returns a Map.Entry's key.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class u1_2 implements Function {
  public static final u1_2 b = new u1_2(0);
  public static final u1_2 c = new u1_2(1);
  public final int a;

  public u1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ((Maps.Accumulator)object).toImmutableMap();
      }
    }
    return ((Map.Entry)object).getKey();
  }
}
