package com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

/**
 * Supplies a new object built from a captured Comparator, with an int kind choosing the factory.
 * Kind 0 uses CollectCollectors.c, kind 1 uses CollectCollectors.f, kind 2 uses
 * ImmutableSortedMap.a, and any other kind uses ImmutableSortedMultiset.k. Each factory receives
 * the same comparator.
 */
public final class s_2 implements Supplier {
  public final int a;
  public final Comparator b;

  public s_2(Comparator comparator, int n) {
    this.a = n;
    // Each branch stores the comparator unchanged; only get depends on the kind.
    switch (n) {
      default: {
        this.b = comparator;
        break;
      }
      case 2: {
        this.b = comparator;
        break;
      }
      case 1: {
        this.b = comparator;
      }
    }
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0: {
        return CollectCollectors.c(this.b);
      }
      case 1: {
        return CollectCollectors.f(this.b);
      }
      case 2: {
        return ImmutableSortedMap.a(this.b);
      }
    }
    return ImmutableSortedMultiset.k(this.b);
  }
}
