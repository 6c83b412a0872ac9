/*
 * Consumer that pairs a source object with an action and forwards each accepted element, along
 * with both, to a static helper; the constructor overload chosen fixes the mode, the source type
 * and the action type. Modes 0 to 6 cover flat-mapping spliterators, filtered and transformed
 * collections, two Iterables helpers and two Maps views. Fields b and c are typed Object so one
 * class can hold every pairing, and the switch casts them back to match the constructor that set
 * the mode.
 */
package com.google.common.collect;

import com.google.common.base.Predicate;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

// Element-forwarding Consumer; {@code a} selects the static helper:
//             0=CollectSpliterators$1FlatMapSpliterator.a, 1=FilteredCollection.b, 2=TransformedCollection.b,
//             3=Iterables$4.a, 4=Iterables$5.a, 5=Maps.AsMapView.a, 6=Maps.NavigableAsMapView.c
public final class j0_2 implements Consumer {

  public final int a;
  public final Object b;
  public final Object c;

  /**
   * Mode 0 keeps a java.util.function.Function as the action, unlike mode 4, which keeps a
   * com.google.common.base.Function.
   */
  public j0_2(CollectSpliterators$1FlatMapSpliterator source,
      Function action) {
    this.a = 0;
    this.b = source;
    this.c = action;
  }

  public j0_2(Collections2.FilteredCollection source,
      Consumer action) {
    this.a = 1;
    this.b = source;
    this.c = action;
  }

  public j0_2(Collections2.TransformedCollection source,
      Consumer action) {
    this.a = 2;
    this.b = source;
    this.c = action;
  }

  public j0_2(Predicate source, Consumer action) {
    this.a = 3;
    this.b = source;
    this.c = action;
  }

  /**
   * Here the Consumer is stored as the source and the Guava Function as the action, and both keep
   * those roles in the Iterables$5 call.
   */
  public j0_2(Consumer source, com.google.common.base.Function action) {
    this.a = 4;
    this.b = source;
    this.c = action;
  }

  public j0_2(Maps.AsMapView source, BiConsumer action) {
    this.a = 5;
    this.b = source;
    this.c = action;
  }

  public j0_2(Maps.NavigableAsMapView source, BiConsumer action) {
    this.a = 6;
    this.b = source;
    this.c = action;
  }

  @Override
  public void accept(Object e) {
    switch (a) {
      case 0:
        CollectSpliterators$1FlatMapSpliterator.a(
            (CollectSpliterators$1FlatMapSpliterator) b,
            (Function) c, e);
        break;
      case 1:
        Collections2.FilteredCollection.b((Collections2.FilteredCollection) b, (Consumer) c, e);
        break;
      case 2:
        Collections2.TransformedCollection.b(
            (Collections2.TransformedCollection) b, (Consumer) c, e);
        break;
      case 3:
        Iterables$4.a((Predicate) b, (Consumer) c, e);
        break;
      case 4:
        Iterables$5.a((Consumer) b,
            (com.google.common.base.Function) c, e);
        break;
      case 5:
        Maps.AsMapView.a((Maps.AsMapView) b, (BiConsumer) c, e);
        break;
      default:
        Maps.NavigableAsMapView.c(
            (Maps.NavigableAsMapView) b, (BiConsumer) c, e);
        break;
    }
  }
}
