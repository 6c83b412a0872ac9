/*
 * Adapts a Hasher to code that expects a PrimitiveSink: each static method passes its arguments
 * unchanged to one put method of the given hasher and returns that method's result. The methods
 * keep no state and add no checks of their own, so every rule on arguments comes from the hasher's
 * own implementation.
 */
package com.google.common.hash;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/** Static forwarders to the Hasher put methods, typed as PrimitiveSink. */
public final class b_2 {
    public static PrimitiveSink a(Hasher hasher, boolean value) {
        return hasher.putBoolean(value);
    }

    public static PrimitiveSink b(Hasher hasher, byte value) {
        return hasher.putByte(value);
    }

    public static PrimitiveSink c(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes(byteBuffer);
    }

    public static PrimitiveSink d(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * off and len are passed through as given; any range check on them is left to the hasher.
     */
    public static PrimitiveSink e(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes(bytes, off, len);
    }

    public static PrimitiveSink f(Hasher hasher, char value) {
        return hasher.putChar(value);
    }

    public static PrimitiveSink g(Hasher hasher, double value) {
        return hasher.putDouble(value);
    }

    public static PrimitiveSink h(Hasher hasher, float value) {
        return hasher.putFloat(value);
    }

    public static PrimitiveSink i(Hasher hasher, int value) {
        return hasher.putInt(value);
    }

    public static PrimitiveSink j(Hasher hasher, long value) {
        return hasher.putLong(value);
    }

    public static PrimitiveSink k(Hasher hasher, short value) {
        return hasher.putShort(value);
    }

    /**
     * Encodes the characters with the given charset before hashing them.
     */
    public static PrimitiveSink l(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    /**
     * Puts the characters directly, with no charset, unlike l.
     */
    public static PrimitiveSink m(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }
}
