/*
 * BiConsumer accumulator that holds two functions and, for each streamed element, passes both
 * functions, the container and the element to a static helper chosen by mode. Modes 0 to 3 target
 * immutable sorted-map, bimap, range-map and map builders, modes 4 and 5 a Maps.Accumulator, 6 and
 * 7 list and set multimap builders, and 8 and 9 a Multimap. The container must match the mode or
 * the cast throws ClassCastException.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

// Accumulator that applies two functions to a streamed element and adds the results to the container.
//             {@code a} selects the static helper:
//             0=CollectCollectors.b, 1=CollectCollectors.e, 2=CollectCollectors.a, 3=CollectCollectors.d,
//             4=Maps.a, 5=Maps.b, 6=ImmutableListMultimap.i, 7=ImmutableSetMultimap.i,
//             8=Multimaps.a, 9=Multimaps.c
public final class k_2 implements BiConsumer {

  public final int a;
  public final Function b;
  public final Function c;

  public k_2(Function f1, Function f2, int kind) {
    this.a = kind;
    // Every branch stores f1 in b and f2 in c, so the switch leaves the stored state the same for
    // all modes; the mode only matters in accept.
    switch (kind) {
      case 0:
        this.b = f1;
        this.c = f2;
        break;
      case 1:
        this.b = f1;
        this.c = f2;
        break;
      case 2:
        this.b = f1;
        this.c = f2;
        break;
      case 3:
        this.b = f1;
        this.c = f2;
        break;
      case 4:
        this.b = f1;
        this.c = f2;
        break;
      case 5:
        this.b = f1;
        this.c = f2;
        break;
      case 6:
        this.b = f1;
        this.c = f2;
        break;
      case 7:
        this.b = f1;
        this.c = f2;
        break;
      case 8:
        this.b = f1;
        this.c = f2;
        break;
      default:
        this.b = f1;
        this.c = f2;
        break;
    }
  }

  @Override
  public void accept(Object a, Object b) {
    // The constructor does not check the mode, so any value above 8 behaves as mode 9.
    switch (this.a) {
      case 0:
        CollectCollectors.b(this.b, c,
            (ImmutableSortedMap.Builder) a, b);
        break;
      case 1:
        CollectCollectors.e(this.b, c,
            (ImmutableBiMap.Builder) a, b);
        break;
      case 2:
        CollectCollectors.a(this.b, c,
            (ImmutableRangeMap.Builder) a, b);
        break;
      case 3:
        CollectCollectors.d(this.b, c,
            (ImmutableMap.Builder) a, b);
        break;
      case 4:
        Maps.a(this.b, c, (Maps.Accumulator) a, b);
        break;
      case 5:
        Maps.b(this.b, c, (Maps.Accumulator) a, b);
        break;
      case 6:
        ImmutableListMultimap.i(this.b, c,
            (ImmutableListMultimap.Builder) a, b);
        break;
      case 7:
        ImmutableSetMultimap.i(this.b, c,
            (ImmutableSetMultimap.Builder) a, b);
        break;
      case 8:
        Multimaps.a(this.b, c, (Multimap) a, b);
        break;
      default:
        Multimaps.c(this.b, c, (Multimap) a, b);
        break;
    }
  }
}
