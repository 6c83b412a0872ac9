/*
 * Stateless Function with shared instances b, c and d for modes 0 to 2: it hands a Map.Entry to
 * MutableClassToInstanceMap$2.a, reads a Table.Cell's value, or passes an Optional to
 * Comparators.c.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

// Value-extracting functions.
//             {@code a}: 0=MutableClassToInstanceMap$2.a (Entry), 1=Table.Cell::getValue, 2=Comparators.c (Optional)
public final class i2_2 implements Function {

  public static final i2_2 b = new i2_2(0);
  public static final i2_2 c = new i2_2(1);
  public static final i2_2 d = new i2_2(2);

  public final int a;

  public i2_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object a) {
    switch (this.a) {
      case 0:
        return MutableClassToInstanceMap$2.a((Map.Entry) a);
      case 1:
        return ((Table.Cell) a).getValue();
      default:
        return Comparators.c((Optional) a);
    }
  }
}
