package com.google.common.collect;

import java.util.function.BinaryOperator;

// Merges two partial table results using a value merger.
//             {@code a}: 0=ImmutableTable.k (CollectorState), 1=Tables.b (Table)
public final class j1_2 implements BinaryOperator {

  public final int a;
  public final BinaryOperator b;

  public j1_2(BinaryOperator merger, int kind) {
    this.a = kind;
    this.b = merger;
  }

  @Override
  public Object apply(Object a, Object b) {
    // The same value merger b goes to both helpers; any kind other than 0 merges Tables.
    switch (this.a) {
      case 0:
        return ImmutableTable.k(this.b, (ImmutableTable.CollectorState) a,
            (ImmutableTable.CollectorState) b);
      default:
        return Tables.b(this.b, (Table) a, (Table) b);
    }
  }
}
