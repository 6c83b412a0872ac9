/*
 * Combines hashes as prime times (item hash plus hash), so an item hash of 5, hash 1 and prime 31
 * give 186.
 */
package app.productcard;

import java.math.BigDecimal;

public final class HashUtils {

    public static int combineHash(BigDecimal item, int hash, int prime) {
        return (prime * (item.hashCode() + hash));
    }
}
