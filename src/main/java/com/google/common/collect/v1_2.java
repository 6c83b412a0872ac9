/*
 * Supplies maps according to an int kind: kind 0 returns Maps.e(), and any other kind returns a
 * new empty LinkedHashMap on each call.
 */
package com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class v1_2 implements Supplier {
  public static final v1_2 b = new v1_2(0);
  public static final v1_2 c = new v1_2(1);
  public final int a;

  public v1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0: {
        return Maps.e();
      }
    }
    // A LinkedHashMap keeps its keys in insertion order.
    return new LinkedHashMap();
  }
}
