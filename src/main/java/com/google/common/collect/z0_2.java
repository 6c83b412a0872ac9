/*
 * Forwards two arguments and a captured Consumer to a helper chosen by an int kind. Kind 0 calls
 * ImmutableMapKeySet.a, kind 1 calls ImmutableMapValues.a, kind 2 calls Maps.KeySet.a, and any
 * other kind calls Maps.Values.a.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class z0_2 implements BiConsumer {
  public final int a;
  public final Consumer b;

  public z0_2(Consumer consumer, int n) {
    this.a = n;
    // The consumer is stored unchanged whatever the kind; only accept branches on it.
    switch (n) {
      default: {
        this.b = consumer;
        break;
      }
      case 2: {
        this.b = consumer;
        break;
      }
      case 1: {
        this.b = consumer;
      }
    }
  }

  @Override
  public final void accept(Object object, Object object2) {
    switch (this.a) {
      case 0: {
        ImmutableMapKeySet.a(this.b, object, object2);
        // Each return stops the call from also reaching the Maps.Values fallback at the end.
        return;
      }
      case 1: {
        ImmutableMapValues.a(this.b, object, object2);
        return;
      }
      case 2: {
        Maps.KeySet.a(this.b, object, object2);
        return;
      }
    }
    Maps.Values.a(this.b, object, object2);
  }
}
