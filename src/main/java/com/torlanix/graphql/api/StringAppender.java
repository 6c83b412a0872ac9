/*
 * Appends the Input's string form and then endChar to builder, and returns the builder's whole
 * contents, not only the appended part.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.api.Input;

public final class StringAppender {

    public static String appendToString(
            final StringBuilder builder,
            final Input TYPE,
            final char endChar) {
        builder.append(TYPE).append(endChar);
        return builder.toString();
    }
}
