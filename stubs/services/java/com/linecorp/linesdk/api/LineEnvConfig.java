package com.linecorp.linesdk.api;

/**
 * Stand-in for the LINE SDK's environment configuration (the LINE SDK is not served here): the
 * base the app's own LINE configuration extends.
 */
public class LineEnvConfig {
}
