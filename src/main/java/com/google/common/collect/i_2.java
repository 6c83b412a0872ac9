/*
 * IntFunction bound to an indexed source that turns an index into the element at that position;
 * each constructor overload fixes the mode from the source's type, so one instance always casts to
 * the same class.
 */
package com.google.common.collect;

import java.util.function.IntFunction;

// Indexed lookup on a source object.
//             {@code a}: 0=ArrayMap::getEntry, 1=CompactHashMap.EntrySetView.a,
//             2=ImmutableSet.Indexed::get, 3=ImmutableSortedMap$1EntrySet$1::get, 4=IndexedImmutableSet::get
public final class i_2 implements IntFunction {

  public final int a;
  public final Object b;

  public i_2(ArrayTable.ArrayMap source) {
    this.a = 0;
    this.b = source;
  }

  public i_2(CompactHashMap.EntrySetView source) {
    this.a = 1;
    this.b = source;
  }

  public i_2(ImmutableSet.Indexed source) {
    this.a = 2;
    this.b = source;
  }

  public i_2(ImmutableSortedMap$1EntrySet$1 source) {
    this.a = 3;
    this.b = source;
  }

  public i_2(IndexedImmutableSet source) {
    this.a = 4;
    this.b = source;
  }

  /**
   * Passes the index through unchanged, so any range check rests with the source's own lookup.
   */
  @Override
  public Object apply(int a) {
    switch (this.a) {
      case 0:
        return ((ArrayTable.ArrayMap) b).getEntry(a);
      // The entry-set view goes through a static helper taking the view and the index, rather than
      // an instance method.
      case 1:
        return CompactHashMap.EntrySetView.a(
            (CompactHashMap.EntrySetView) b, a);
      case 2:
        return ((ImmutableSet.Indexed) b).get(a);
      case 3:
        return ((ImmutableSortedMap$1EntrySet$1) b).get(a);
      // Mode 4 and any other value fall through to IndexedImmutableSet.get.
      default:
        return ((IndexedImmutableSet) b).get(a);
    }
  }
}
