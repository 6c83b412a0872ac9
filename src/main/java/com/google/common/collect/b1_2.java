package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

// Forwards accept(...) to the static helper selected by {@code a}:
//             0=ImmutableMultiset.f, 1=ImmutableSortedMultiset.l, 2=Multisets.b, 3=Maps.TransformedEntriesMap.a.
//             {@code b}/{@code c} hold the two bound arguments passed ahead of the accepted pair.
public final class b1_2 implements BiConsumer {

    public final int a;
    public final Object b;
    public final Object c;

    // Constructor for Maps.TransformedEntriesMap (kind 3)
    public b1_2(Maps.TransformedEntriesMap enclosing, BiConsumer transformer) {
        this.a = 3;
        this.b = enclosing;
        this.c = transformer;
    }

    // Constructor for kinds 0-2
    public b1_2(Function transformer, ToIntFunction identityKeyAccumulator, int kind) {
        // The kind is stored unchecked; passing 3 here would send a Function into the
        // TransformedEntriesMap cast and fail with ClassCastException on the first accept.
        this.a = kind;
        this.b = transformer;
        this.c = identityKeyAccumulator;
    }

    @Override
    public void accept(Object a, Object b) {
        // Any value other than 0, 1 or 2 falls through to the default branch, so an unknown kind
        // is treated as kind 3 and casts b to Maps.TransformedEntriesMap.
        switch (this.a) {
            case 0:
                ImmutableMultiset.f((Function) this.b, (ToIntFunction) this.c,
                    (Multiset<Object>) a, b);
                break;
            case 1:
                ImmutableSortedMultiset.l((Function) this.b,
                    (ToIntFunction) this.c,
                    (Multiset<Object>) a, b);
                break;
            case 2:
                Multisets.b((Function) this.b, (ToIntFunction) this.c,
                    (Multiset<Object>) a, b);
                break;
            default:
                Maps.TransformedEntriesMap.a((Maps.TransformedEntriesMap) this.b, (BiConsumer) this.c, a, b);
                break;
        }
    }
}
