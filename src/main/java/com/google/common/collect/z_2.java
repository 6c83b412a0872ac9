package com.google.common.collect;

import java.util.function.Supplier;

/**
 * Supplies an object according to an int kind: kind 0 creates a new ImmutableBiMap.Builder on each
 * call, and any other kind returns ImmutableTable.f().
 */
public final class z_2 implements Supplier {
  public static final z_2 b = new z_2(0);
  public static final z_2 c = new z_2(1);
  public final int a;

  public z_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0: {
        return new ImmutableBiMap.Builder();
      }
    }
    return ImmutableTable.f();
  }
}
