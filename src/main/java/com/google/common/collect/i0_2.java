/*
 * Consumer that pairs a downstream consumer with a mapper and forwards each element, together with
 * both, to a static CollectSpliterators helper chosen by mode.
 */
package com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.Function;

// Consumer that applies a mapper before forwarding to a downstream consumer.
//             {@code a}: 0=CollectSpliterators$1.a, 1=CollectSpliterators$1.b,
//             2=CollectSpliterators$1FlatMapSpliterator.b
public final class i0_2 implements Consumer {

  public final int a;
  public final Consumer b;
  public final Function c;

  public i0_2(Consumer consumer, Function mapper, int kind) {
    this.a = kind;
    this.b = consumer;
    this.c = mapper;
  }

  /**
   * Fixes mode 2, the only mode whose helper takes the mapper ahead of the consumer.
   */
  public i0_2(Function mapper, Consumer consumer) {
    this.a = 2;
    this.c = mapper;
    this.b = consumer;
  }

  @Override
  public void accept(Object a) {
    switch (this.a) {
      // Modes 0 and 1 can only be set through the three-argument constructor.
      case 0:
        CollectSpliterators$1.a(b, c, a);
        break;
      case 1:
        CollectSpliterators$1.b(b, c, a);
        break;
      default:
        CollectSpliterators$1FlatMapSpliterator.b(
            c, b, a);
        break;
    }
  }
}
