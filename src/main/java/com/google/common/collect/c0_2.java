package com.google.common.collect;

import com.google.common.hash.BloomFilter;

import java.util.function.BiConsumer;

// Adds the second argument to the first.
//             {@code a}: 0=ImmutableList.Builder.add, 1=BloomFilter.put
public final class c0_2 implements BiConsumer {

  /** Shared instance that adds to an ImmutableList.Builder. */
  public static final c0_2 b = new c0_2(0);

  /** Shared instance that puts into a BloomFilter. */
  public static final c0_2 c = new c0_2(1);

  public final int a;

  public c0_2(int kind) {
    this.a = kind;
  }

  @Override
  public void accept(Object a, Object b) {
    // Any kind other than 0 casts the first argument to BloomFilter, so the container type must
    // match the shared instance used.
    switch (this.a) {
      case 0:
        ((ImmutableList.Builder) a).add(b);
        break;
      default:
        ((BloomFilter) a).put(b);
        break;
    }
  }
}
