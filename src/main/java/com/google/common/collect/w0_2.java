/*
 * Maps one argument according to an int kind. Kind 0 copies a ListMultimap into an
 * ImmutableListMultimap with copyOf, and any other kind passes a Spliterator to Streams.d.
 */
package com.google.common.collect;

import java.util.Spliterator;
import java.util.function.Function;

public final class w0_2 implements Function {
  public static final w0_2 b = new w0_2(0);
  public static final w0_2 c = new w0_2(1);
  public final int a;

  public w0_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ImmutableListMultimap.copyOf((ListMultimap)object);
      }
    }
    return Streams.d((Spliterator)object);
  }
}
