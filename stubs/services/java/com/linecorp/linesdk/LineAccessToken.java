package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's access token (the LINE SDK is not served here).
 */
public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
