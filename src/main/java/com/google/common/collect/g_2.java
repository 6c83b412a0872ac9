/*
 * BiConsumer over a fixed target, with the mode set by the constructor overload: an ObjIntConsumer
 * target gets each element with its Count through AbstractMapBasedMultiset.a, and a
 * Maps.Accumulator target gets an Enum key put with its value.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;

// {@code a}: 0=AbstractMapBasedMultiset.a (ObjIntConsumer, Count), 1=Maps.Accumulator::put
public final class g_2 implements BiConsumer {

  public final int a;
  public final Object b;

  public g_2(Maps.Accumulator target) {
    this.a = 1;
    this.b = target;
  }

  public g_2(ObjIntConsumer target) {
    this.a = 0;
    this.b = target;
  }

  @Override
  public void accept(Object a, Object b) {
    switch (this.a) {
      case 0:
        AbstractMapBasedMultiset.a((ObjIntConsumer) this.b, a, (Count) b);
        break;
      default:
        ((Maps.Accumulator) this.b).put((Enum) a, b);
        break;
    }
  }
}
