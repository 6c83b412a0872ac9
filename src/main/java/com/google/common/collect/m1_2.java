/*
 * Maps one argument according to an int kind: kind 0 turns an Iterable into a Stream through
 * Streams.stream, and any other kind passes a LongStream to Streams.c.
 */
package com.google.common.collect;

import java.util.function.Function;
import java.util.stream.LongStream;

public final class m1_2 implements Function {
  public static final m1_2 b = new m1_2(0);
  public static final m1_2 c = new m1_2(1);
  public final int a;

  public m1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    // The casts throw ClassCastException if the argument's type does not match the kind.
    switch (this.a) {
      case 0: {
        return Streams.stream((Iterable)object);
      }
    }
    return Streams.c((LongStream)object);
  }
}
