/*
 * Merges two values according to an int kind. Kind 0 combines two ImmutableList.Builder instances,
 * and any other kind merges two BloomFilters through BloomFilter.c. The static block creates the
 * shared instances b for kind 0 and c for kind 1.
 */
package com.google.common.collect;

import com.google.common.hash.BloomFilter;

import java.util.function.BinaryOperator;

public final class n_2 implements BinaryOperator
{
    public static final n_2 b;
    public static final n_2 c;
    public final int a;
    
    static {
        b = new n_2(0);
        c = new n_2(1);
    }
    
    public n_2(final int kind) {
        this.a = kind;
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        switch (this.a) {
            // The default label comes first, but Java still picks case 0 for kind 0, so only other
            // values reach it.
            default: {
                return BloomFilter.c((BloomFilter)o, (BloomFilter)o2);
            }
            case 0: {
                return ((ImmutableList.Builder)o).combine((ImmutableList.Builder)o2);
            }
        }
    }
}
