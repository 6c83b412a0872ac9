/*
 * Stateless Function with two shared instances: b (mode 0) hands a Map.Entry to
 * AbstractMapBasedMultimap.c, and c (mode 1) copies a TreeMap into an ImmutableSortedMap.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

// {@code a}: 0=AbstractMapBasedMultimap.c (Entry), 1=ImmutableSortedMap.copyOfSorted
public final class e_2 implements Function {

  public static final e_2 b = new e_2(0);
  public static final e_2 c = new e_2(1);

  public final int a;

  public e_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object a) {
    switch (this.a) {
      case 0:
        return AbstractMapBasedMultimap.c((Map.Entry) a);
      default:
        return ImmutableSortedMap.copyOfSorted((TreeMap) a);
    }
  }
}
