package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's result codes (the LINE SDK is not served here).
 */
public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
