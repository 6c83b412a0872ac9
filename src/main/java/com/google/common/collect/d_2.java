/*
 * Stateless Function that converts its argument by mode: 0 takes a collection's spliterator, 1
 * builds an ImmutableMap.Builder, and any other value passes a Multiset.Entry to Multisets.a.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Function;

// Extracting functions.
//             {@code a}: 0=Collection::spliterator, 1=ImmutableMap.Builder::build, 2=Multisets.a (Entry)
public final class d_2 implements Function {

  public static final d_2 b = new d_2(0);
  public static final d_2 c = new d_2(1);
  public static final d_2 d = new d_2(2);

  public final int a;

  public d_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object a) {
    switch (this.a) {
      case 0:
        return ((Collection) a).spliterator();
      case 1:
        return ((ImmutableMap.Builder) a).build();
      // Every mode other than 0 or 1 falls through to here.
      default:
        return Multisets.a((Multiset.Entry) a);
    }
  }
}
