package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

// Adds a streamed element to a table accumulator using row, column and value functions.
//             {@code a}: 0=ImmutableTable.h (CollectorState), 1=Tables.c (Table)
public final class h1_2 implements BiConsumer {

  public final int a;
  public final Function b;
  public final Function c;
  public final Function d;
  public final BinaryOperator e;

  /**
   * The merger goes to the helpers together with each element, which lets them settle values for a
   * repeated row and column pair.
   */
  public h1_2(Function rowFunction, Function columnFunction,
      Function valueFunction, BinaryOperator merger, int kind) {
    this.a = kind;
    this.b = rowFunction;
    this.c = columnFunction;
    this.d = valueFunction;
    this.e = merger;
  }

  @Override
  public void accept(Object a, Object b) {
    // The row, column and value functions and the merger are passed in the same order to both
    // helpers; only the accumulator type differs.
    switch (this.a) {
      case 0:
        ImmutableTable.h(this.b, c,
            d, e, (ImmutableTable.CollectorState) a, b);
        break;
      default:
        Tables.c(this.b, c, d,
            e, (Table) a, b);
        break;
    }
  }
}
