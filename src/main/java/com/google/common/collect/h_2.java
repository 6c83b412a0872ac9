package com.google.common.collect;

import java.util.function.IntFunction;

// Looks up a key of an ArrayTable by index.
//             {@code a}: 0=ArrayTable.a, 1=ArrayTable.c
public final class h_2 implements IntFunction {

  public final int a;
  public final ArrayTable b;

  public h_2(ArrayTable table, int kind) {
    this.a = kind;
    this.b = table;
  }

  @Override
  public Object apply(int keyIndex) {
    // Every kind other than 0 uses ArrayTable.c; the index is passed through unchecked.
    switch (a) {
      case 0:
        return ArrayTable.a(b, keyIndex);
      default:
        return ArrayTable.c(b, keyIndex);
    }
  }
}
