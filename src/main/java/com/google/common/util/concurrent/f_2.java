/*
 * Packs an operator, an operand and a kind into a LongUnaryOperator, so a later update on a
 * current value calls a static AtomicLongMap helper with all three.
 */
package com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;
import java.util.function.LongUnaryOperator;

/** Applies one of two AtomicLongMap update functions, selected by {@code a}. */
public final class f_2 implements LongUnaryOperator {
    public final int a;
    public final LongBinaryOperator b;
    public final long c;

    public f_2(LongBinaryOperator operator, long operand, int kind) {
        this.a = kind;
        this.b = operator;
        this.c = operand;
    }

    @Override
    public final long applyAsLong(long value) {
        // Only kind 0 selects c; every other kind value, not just 1, selects h.
        switch (this.a) {
            case 0:
                return AtomicLongMap.c(this.b, this.c, value);
            default:
                return AtomicLongMap.h(this.b, this.c, value);
        }
    }
}
