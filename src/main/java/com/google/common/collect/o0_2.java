/*
 * Merges two accumulators according to an int kind. Kind 0 combines two TopKSelector instances,
 * and any other kind combines two Sets.Accumulator instances. The shared instances b and c are
 * created in the static block.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class o0_2 implements BinaryOperator
{
    public static final o0_2 b;
    public static final o0_2 c;
    public final int a;
    
    static {
        b = new o0_2(0);
        c = new o0_2(1);
    }
    
    public o0_2(final int kind) {
        this.a = kind;
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        switch (this.a) {
            // Java matches case 0 despite this label coming first, so only kinds other than 0 land
            // here.
            default: {
                return ((Sets.Accumulator)o).combine((Sets.Accumulator)o2);
            }
            case 0: {
                return ((TopKSelector)o).combine((TopKSelector)o2);
            }
        }
    }
}
