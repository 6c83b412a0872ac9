/*
 * Consumer that forwards to a fixed downstream consumer: mode 0 hands each Map.Entry to
 * Multimaps.Keys.a, and any other mode repeats a Multiset.Entry's element once per count through
 * h2_2.d.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Consumer;

// {@code a}: 0=Multimaps.Keys.a (Map.Entry), 1=h2_2.d (repeats a Multiset.Entry's element)
public final class g2_2 implements Consumer {

  public final int a;
  public final Consumer b;

  public g2_2(Consumer consumer, int kind) {
    this.a = kind;
    this.b = consumer;
  }

  private void a(Object a) {
    h2_2.d(b, (Multiset.Entry) a);
  }

  @Override
  public void accept(Object a) {
    switch (this.a) {
      case 0:
        Multimaps.Keys.a(b, (Map.Entry) a);
        break;
      default:
        a(a);
        break;
    }
  }
}
