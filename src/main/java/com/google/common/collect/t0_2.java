/*
 * Returns the element of the captured ImmutableList at index n for every kind; an index outside
 * the list throws IndexOutOfBoundsException.
 */
package com.google.common.collect;

import java.util.function.IntFunction;

public final class t0_2 implements IntFunction {
  public final int a;
  public final ImmutableList b;

  public t0_2(ImmutableList immutableList, int n) {
    this.a = n;
    this.b = immutableList;
  }

  @Override
  public final Object apply(int n) {
    switch (this.a) {
      default: {
        return this.b.get(n);
      }
    }
  }
}
