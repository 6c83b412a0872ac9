/*
 * Consumer over a fixed target whose mode is set by the constructor overload: a Collection target
 * receives each element through add, and an ObjIntConsumer target receives each Multiset.Entry
 * split into element and count via h2_2.e.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

// {@code a}: 0=Collection::add, 1=passes a Multiset.Entry's element and count to an ObjIntConsumer
public final class f2_2 implements Consumer {

  public final int a;
  public final Object b;

  public f2_2(Collection target) {
    this.a = 0;
    this.b = target;
  }

  public f2_2(ObjIntConsumer target) {
    this.a = 1;
    this.b = target;
  }

  private void a(Object a) {
    h2_2.e((ObjIntConsumer) b, (Multiset.Entry) a);
  }

  @Override
  public void accept(Object a) {
    switch (this.a) {
      case 0:
        ((Collection) b).add(a);
        break;
      default:
        a(a);
        break;
    }
  }
}
