/*
 * Builds random alphanumeric strings from a SecureRandom, drawing each character on its own from a
 * fixed 62-character alphabet.
 */
package app.common.util;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public final class RandomStringUtils {

    public static final String ALPHANUMERIC_CHARS =
            charRange('a', 'z') + charRange('A', 'Z') + charRange('0', '9');

    public static final SecureRandom RANDOM = new SecureRandom();

    @NonNull
    public static String charRange(char start, char end) {
        StringBuilder sb = new StringBuilder();
        // Both ends are inclusive, so charRange('0', '9') gives ten characters; a start after the
        // end gives an empty string.
        for (char i = start; i <= end; i++) {
            sb.append(i);
        }
        return sb.toString();
    }

    @NonNull
    public static String randomString(int length) {
        final char[] chars = ALPHANUMERIC_CHARS.toCharArray();
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks an index from 0 to 61 with equal chance; a length of zero or below
            // returns an empty string.
            builder.append(chars[RANDOM.nextInt(chars.length)]);
        }
        return builder.toString();
    }
}
