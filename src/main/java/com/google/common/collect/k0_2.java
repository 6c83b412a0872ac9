/*
 * IntConsumer that forwards each int, with a fixed consumer and an IntFunction generator, to one
 * of two static helpers of CollectSpliterators$1WithCharacteristics.
 */
package com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

// Forwards an int to CollectSpliterators$1WithCharacteristics together with a consumer and generator.
//             {@code a}: 0=CollectSpliterators$1WithCharacteristics.b, 1=CollectSpliterators$1WithCharacteristics.a
public final class k0_2 implements IntConsumer {

  public final int a;
  public final Consumer b;
  public final IntFunction c;

  public k0_2(Consumer consumer,
      IntFunction generator, int kind) {
    this.a = kind;
    this.b = consumer;
    this.c = generator;
  }

  @Override
  public void accept(int value) {
    switch (a) {
      case 0:
        // Mode 0 calls helper b and any other mode calls helper a, so the mode numbers run
        // opposite to the helper names.
        CollectSpliterators$1WithCharacteristics.b(
            b, c, value);
        break;
      default:
        CollectSpliterators$1WithCharacteristics.a(
            b, c, value);
        break;
    }
  }
}
