/*
 * Passes each accepted object to set on the captured OptionalState, and takes that path for every
 * kind.
 */
package com.google.common.collect;

import java.util.function.Consumer;

public final class y2_2 implements Consumer {
  public final int a;
  public final OptionalState b;

  public y2_2(OptionalState optionalState, int n) {
    this.a = n;
    this.b = optionalState;
  }

  @Override
  public final void accept(Object object) {
    switch (this.a) {
      default: {
        this.b.set(object);
      }
    }
  }
}
