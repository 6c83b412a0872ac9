/*
 * Supplies a shared LongBinaryOperator that returns the sum of its two operands, wrapping on
 * overflow as Java long addition does.
 */
package com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;

/** Adds its two operands. */
public final class e_2 implements LongBinaryOperator {
    public static final e_2 a = new e_2();

    @Override
    public final long applyAsLong(long left, long right) {
        return left + right;
    }
}
