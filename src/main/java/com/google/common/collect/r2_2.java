/*
 * Maps one argument according to an int kind, with shared instances b through e for kinds 0 to 3.
 * Kind 0 passes an entry to StandardTable.a, kind 1 builds an ImmutableBiMap, kind 2 wraps an
 * entry with Maps.unmodifiableEntry, and kind 3 or any other value passes an
 * ImmutableTable.Builder to ImmutableTable.a.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class r2_2 implements Function {
  public static final r2_2 b = new r2_2(0);
  public static final r2_2 c = new r2_2(1);
  public static final r2_2 d = new r2_2(2);
  public static final r2_2 e = new r2_2(3);
  public final int a;

  public r2_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return StandardTable.a((Map.Entry)object);
      }
      case 1: {
        return ((ImmutableBiMap.Builder)object).build();
      }
      case 2: {
        return Maps.unmodifiableEntry((Map.Entry)object);
      }
    }
    return ImmutableTable.a((ImmutableTable.Builder)object);
  }
}
