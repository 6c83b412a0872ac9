/*
 * Merges two values according to an int kind. Kind 0 combines two ImmutableMap.Builder instances,
 * and any other kind passes two Multisets to Multisets.c.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class m_2 implements BinaryOperator {
  public static final m_2 b = new m_2(0);
  public static final m_2 c = new m_2(1);
  public final int a;

  public m_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object, Object object2) {
    switch (this.a) {
      case 0: {
        return ((ImmutableMap.Builder)object).combine((ImmutableMap.Builder)object2);
      }
    }
    return Multisets.c((Multiset)object, (Multiset)object2);
  }
}
