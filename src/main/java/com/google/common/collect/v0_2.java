/*
 * Applies a multimap helper with a captured Function, with an int kind choosing the helper. Kind 0
 * calls ImmutableListMultimap.h and kind 1 calls ImmutableListMultimap.j. Kind 2 calls
 * ImmutableSetMultimap.j, and any other kind calls ImmutableSetMultimap.h. Each helper receives
 * the captured function and the argument.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class v0_2 implements Function {
  public final int a;
  public final Function b;

  public v0_2(Function function, int n) {
    this.a = n;
    // The function is stored the same way in every branch; only apply depends on the kind.
    switch (n) {
      default: {
        this.b = function;
        break;
      }
      case 2: {
        this.b = function;
        break;
      }
      case 1: {
        this.b = function;
      }
    }
  }

  @Override
  public final Object apply(Object object) {
    switch (this.a) {
      case 0: {
        return ImmutableListMultimap.h(this.b, object);
      }
      case 1: {
        return ImmutableListMultimap.j(this.b, object);
      }
      case 2: {
        return ImmutableSetMultimap.j(this.b, object);
      }
    }
    return ImmutableSetMultimap.h(this.b, object);
  }
}
