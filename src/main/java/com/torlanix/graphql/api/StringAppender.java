package com.torlanix.graphql.api;

import app.graphql.OptionalInput;

public final class StringAppender {

    public static String appendToString(
            final StringBuilder builder,
            final OptionalInput TYPE,
            final char endChar) {
        // Returns the whole builder contents, not only the appended part.
        builder.append(TYPE).append(endChar);
        return builder.toString();
    }
}
