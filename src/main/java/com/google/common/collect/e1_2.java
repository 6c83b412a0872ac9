/*
 * ObjIntConsumer that adds an element with a count to a fixed target; the constructor overload
 * fixes the mode, so a Multiset target calls add(e, n) and a builder target goes through
 * ImmutableMultiset.Builder.a.
 */
package com.google.common.collect;

import java.util.function.ObjIntConsumer;

// Adds an element with a count.
//             {@code a}: 0=ImmutableMultiset.Builder.a, 1=Multiset::add
public final class e1_2 implements ObjIntConsumer {

  public final int a;
  public final Object b;

  public e1_2(ImmutableMultiset.Builder target) {
    this.a = 0;
    this.b = target;
  }

  public e1_2(Multiset target) {
    this.a = 1;
    this.b = target;
  }

  @Override
  public void accept(Object e, int n) {
    switch (a) {
      case 0:
        ImmutableMultiset.Builder.a((ImmutableMultiset.Builder) b, e, n);
        break;
      default:
        ((Multiset) b).add(e, n);
        break;
    }
  }
}
