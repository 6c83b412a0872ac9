/*
 * Tests objects against a captured collection. Kind 0 passes the collection and the object to
 * Collections2.FilteredCollection.a, and any other kind checks membership with contains.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Predicate;

public final class m0_2 implements Predicate {
  public final int a;
  public final Collection b;

  public m0_2(Collection collection, int n) {
    this.a = n;
    this.b = collection;
  }

  @Override
  public final boolean test(Object object) {
    switch (this.a) {
      case 0: {
        return Collections2.FilteredCollection.a(this.b, object);
      }
    }
    // For kind 1, for example, the test is true when the collection contains the object.
    return this.b.contains(object);
  }
}
