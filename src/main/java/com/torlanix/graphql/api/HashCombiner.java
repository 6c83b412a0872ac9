/*
 * Folds an Input's hash into a running value as (hash + result) * prime, wrapping silently on int
 * overflow.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.api.Input;

public final class HashCombiner {

    public static int combineHash(
            final Input TYPE,
            final int result,
            final int prime) {
        return (TYPE.hashCode() + result) * prime;
    }
}
