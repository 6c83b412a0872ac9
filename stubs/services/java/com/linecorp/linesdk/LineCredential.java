package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's credential (the LINE SDK is not served here).
 */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
