/*
 * Maps one argument according to an int kind. Kind 0 returns a Map.Entry's value, and any other
 * kind passes an IntStream to Streams.f.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.IntStream;

public final class p1_2 implements Function {
  public static final p1_2 b = new p1_2(0);
  public static final p1_2 c = new p1_2(1);
  public final int a;

  public p1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ((Map.Entry)object).getValue();
      }
    }
    return Streams.f((IntStream)object);
  }
}
