package com.google.common.collect;

import java.util.function.Function;

// Binds {@code b} as the first argument of a two-arg static method.
//             {@code a}: 0 = {@code AbstractMapBasedMultimap.a(b, k)}, 1 = {@code ImmutableMultimap.f(b, k)}.
public final class c_2 implements Function {

  public final int a;
  public final Object b;

  public c_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public Object apply(Object k) {
    // Kinds other than 0 all route to ImmutableMultimap.f with b as the bound first argument.
    switch (a) {
      case 0:
        return AbstractMapBasedMultimap.a(b, k);
      default:
        return ImmutableMultimap.f(b, k);
    }
  }
}
