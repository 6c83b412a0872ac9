/*
 * Tests objects against a captured Set, with an int kind choosing the test. Kinds 0, 1 and 2 pass
 * the set and the object to helpers on Sets$1 and Sets$3, while kind 3 and any other value check
 * plain membership.
 */
package com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

public final class m2_2 implements Predicate {
  public final int a;
  public final Set b;

  public m2_2(Set set, int n) {
    this.a = n;
    // Every branch stores the given set unchanged, so the kind only changes what test does.
    switch (n) {
      default: {
        this.b = set;
        break;
      }
      case 3: {
        this.b = set;
        break;
      }
      case 2: {
        this.b = set;
        break;
      }
      case 1: {
        this.b = set;
      }
    }
  }

  @Override
  public final boolean test(Object object) {
    switch (this.a) {
      case 0: {
        return Sets$1.a(this.b, object);
      }
      case 1: {
        return Sets$3.a(this.b, object);
      }
      case 2: {
        return Sets$3.b(this.b, object);
      }
      case 3: {
        return this.b.contains(object);
      }
    }
    // Kinds outside 0 to 3 also fall back to plain membership.
    return this.b.contains(object);
  }
}
