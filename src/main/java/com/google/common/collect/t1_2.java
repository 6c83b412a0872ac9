/*
 * Maps one argument according to an int kind, with shared instances for kinds 0 to 2. Kind 0 turns
 * a Maps.Accumulator into a map, kind 1 builds an ImmutableListMultimap, and kind 2 or any other
 * value passes a DoubleStream to Streams.e.
 */
package com.google.common.collect;

import java.util.function.Function;
import java.util.stream.DoubleStream;

public final class t1_2 implements Function {
  public static final t1_2 b = new t1_2(0);
  public static final t1_2 c = new t1_2(1);
  public static final t1_2 d = new t1_2(2);
  public final int a;

  public t1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ((Maps.Accumulator)object).toImmutableMap();
      }
      case 1: {
        return ((ImmutableListMultimap.Builder)object).build();
      }
    }
    return Streams.e((DoubleStream)object);
  }
}
