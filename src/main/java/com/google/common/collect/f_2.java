/*
 * Function bound to an owner object, where the constructor overload used decides the mode and
 * hence the casts applied to both the owner and the argument.
 */
package com.google.common.collect;

import java.util.Comparator;
import java.util.Map;
import java.util.function.Function;

// Function bound to an owner object.
//             {@code a}: 0=AsMap::wrapEntry, 1=NavigableAsMapView.a, 2=StandardTable.c, 3=Row::wrapEntry, 4=ImmutableSortedMultiset.o
public final class f_2 implements Function {

  public final int a;
  public final Object b;

  public f_2(AbstractMapBasedMultimap.AsMap owner) {
    this.a = 0;
    this.b = owner;
  }

  public f_2(Maps.NavigableAsMapView owner) {
    this.a = 1;
    this.b = owner;
  }

  public f_2(StandardTable.Row owner) {
    this.a = 3;
    this.b = owner;
  }

  public f_2(Comparator owner) {
    this.a = 4;
    this.b = owner;
  }

  /**
   * This overload sets mode 2, not 4, so mode numbers follow the switch cases rather than the
   * order of the constructors.
   */
  public f_2(Map.Entry owner) {
    this.a = 2;
    this.b = owner;
  }

  @Override
  public Object apply(Object a) {
    switch (this.a) {
      case 0:
        return ((AbstractMapBasedMultimap.AsMap) b).wrapEntry((Map.Entry) a);
      case 1:
        return Maps.NavigableAsMapView.a((Maps.NavigableAsMapView) b, a);
      case 2:
        return StandardTable.c((Map.Entry) b, (Map.Entry) a);
      case 3:
        return ((StandardTable.Row) b).wrapEntry((Map.Entry) a);
      // Mode 4, from the Comparator overload, passes the comparator and the argument multiset to
      // ImmutableSortedMultiset.o.
      default:
        return ImmutableSortedMultiset.o((Comparator) b,
                                         (Multiset) a);
    }
  }
}
