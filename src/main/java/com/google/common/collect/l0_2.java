/*
 * Predicate bound to a source collection or list and an inner predicate; each test passes the
 * source, the predicate and the tested element to a static helper on the source's class. The
 * constructor overload fixes the mode, so the cast in test always matches the stored source.
 */
package com.google.common.collect;

import java.util.function.Predicate;

// Predicate bound to a source collection; {@code a} selects the static helper:
//             0=FilteredCollection.e, 1=TransformedCollection.a,
//             2=TransformingRandomAccessList.a, 3=TransformingSequentialList.a.
public final class l0_2 implements Predicate {

  /**
   * Set only by the constructors, one value per source type.
   */
  public final int a;
  public final Object b;
  public final Predicate c;

  public l0_2(Collections2.FilteredCollection source,
      Predicate predicate) {
    this.a = 0;
    this.b = source;
    this.c = predicate;
  }

  public l0_2(Collections2.TransformedCollection source,
      Predicate predicate) {
    this.a = 1;
    this.b = source;
    this.c = predicate;
  }

  public l0_2(Lists.TransformingRandomAccessList source,
      Predicate predicate) {
    this.a = 2;
    this.b = source;
    this.c = predicate;
  }

  public l0_2(Lists.TransformingSequentialList source,
      Predicate predicate) {
    this.a = 3;
    this.b = source;
    this.c = predicate;
  }

  @Override
  public boolean test(Object t) {
    switch (a) {
      case 0:
        return Collections2.FilteredCollection.e(
            (Collections2.FilteredCollection) b, c, t);
      case 1:
        return Collections2.TransformedCollection.a(
            (Collections2.TransformedCollection) b, c, t);
      case 2:
        return Lists.TransformingRandomAccessList.a(
            (Lists.TransformingRandomAccessList) b, c, t);
      // Mode 3, from the sequential-list overload, lands in this default branch.
      default:
        return Lists.TransformingSequentialList.a(
            (Lists.TransformingSequentialList) b, c, t);
    }
  }
}
