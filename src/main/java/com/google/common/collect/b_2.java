package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

// Forwards each value together with a fixed key to a BiConsumer.
//             {@code a}: 0=AbstractMapBasedMultimap.d, 1=ImmutableMultimap.a
public final class b_2 implements Consumer {

    public final int a;
    public final BiConsumer b;
    public final Object c;

    public b_2(BiConsumer consumer, Object key, int kind) {
        this.a = kind;
        this.b = consumer;
        this.c = key;
    }

    @Override
    public void accept(Object v) {
        // Every kind other than 0 goes to ImmutableMultimap.a, so an unexpected kind still
        // forwards rather than failing.
        switch (a) {
            case 0:
                AbstractMapBasedMultimap.d(b, c, v);
                break;
            default:
                ImmutableMultimap.a(b, c, v);
                break;
        }
    }
}
