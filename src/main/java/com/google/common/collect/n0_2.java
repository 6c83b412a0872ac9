/*
 * Feeds one value into an accumulator chosen by an int kind: kind 0 offers it to a TopKSelector,
 * and any other kind adds an Enum to a Sets.Accumulator.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;

public final class n0_2 implements BiConsumer {
  public static final n0_2 b = new n0_2(0);
  public static final n0_2 c = new n0_2(1);
  public final int a;

  public n0_2(int kind) {
    this.a = kind;
  }

  @Override
  public final void accept(Object object, Object object2) {
    switch (this.a) {
      case 0: {
        ((TopKSelector)object).offer(object2);
        // Returning here keeps the TopKSelector case from also reaching the Sets.Accumulator cast
        // below.
        return;
      }
    }
    ((Sets.Accumulator)object).add((Enum)object2);
  }
}
