/*
 * Supplies a fresh result from one captured object. The constructor that is called fixes both the
 * kind and the object's type: an Iterable gives kind 0, a BinaryOperator gives 1, a
 * ListMultimapBuilder gives 2 and a SetMultimapBuilder gives 3.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;
import java.util.function.Supplier;

public final class n1_2 implements Supplier {
  public final int a;
  /**
   * Holds the constructor argument. get casts it back according to the kind, so the two fields
   * must always be set together.
   */
  public final Object b;

  public n1_2(MultimapBuilder.ListMultimapBuilder listMultimapBuilder) {
    this.a = 2;
    this.b = listMultimapBuilder;
  }

  public n1_2(MultimapBuilder.SetMultimapBuilder setMultimapBuilder) {
    this.a = 3;
    this.b = setMultimapBuilder;
  }

  public n1_2(Iterable iterable) {
    this.a = 0;
    this.b = iterable;
  }

  public n1_2(BinaryOperator binaryOperator) {
    this.a = 1;
    this.b = binaryOperator;
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0: {
        return Iterables$1.a((Iterable)this.b);
      }
      case 1: {
        return Maps.c((BinaryOperator)this.b);
      }
      case 2: {
        return ((MultimapBuilder.ListMultimapBuilder)this.b).build();
      }
    }
    // Only kind 3 reaches this line, since no constructor sets any other kind.
    return ((MultimapBuilder.SetMultimapBuilder)this.b).build();
  }
}
