/*
 * Supplies an object chosen by an int kind: kind 0 yields ImmutableTable.i(), and every other kind
 * yields Sets.Accumulator.a().
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class l1_2 implements Supplier {
  public static final l1_2 b = new l1_2(0);
  public static final l1_2 c = new l1_2(1);
  public final int a;

  public l1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0: {
        return ImmutableTable.i();
      }
    }
    return Sets.Accumulator.a();
  }
}
