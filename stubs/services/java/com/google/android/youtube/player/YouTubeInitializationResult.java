/*
 * Stand-in for the YouTube Android Player API (stubs/services): why a player could not start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_DISABLED,
    INTERNAL_ERROR,
    NETWORK_ERROR
}
