/*
 * Adapts each accepted element into a call on a captured BiConsumer, with an int kind choosing how
 * the element is unpacked. Kind 1 treats the element as a Streams.TemporaryPair handled by
 * Streams.a. Kind 0 treats it as a Map.Entry passed to JdkBackedImmutableMap.a. Any other kind
 * goes through the private helper, which passes the entry to d2_2.b.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class o1_2 implements Consumer
{
    public final int a;
    public final BiConsumer b;
    
    public o1_2(final BiConsumer target, final int kind) {
        this.a = kind;
        // Every branch stores the same target, so only accept depends on the kind.
        switch (kind) {
            default: {
                this.b = target;
                return;
            }
            case 1: {
                this.b = target;
                return;
            }
            case 0: {
                this.b = target;
            }
        }
    }
    
    /**
     * Only the default branch of accept reaches this helper; an element that is not a Map.Entry
     * throws ClassCastException.
     */
    private final void a(final Object o) {
        d2_2.b(this.b, (Map.Entry)o);
    }
    
    @Override
    public final void accept(final Object o) {
        switch (this.a) {
            case 1: {
                Streams.a(this.b, (Streams.TemporaryPair)o);
                return;
            }
            case 0: {
                JdkBackedImmutableMap.a(this.b, (Map.Entry)o);
                return;
            }
            default: {
                this.a(o);
            }
        }
    }
}
