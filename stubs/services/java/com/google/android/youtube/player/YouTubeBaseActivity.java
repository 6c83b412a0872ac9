/*
 * Stand-in for the YouTube Android Player API (stubs/services). The real library is a jar that
 * Google hands out outside Maven and that plays through the YouTube app's service, which can't be
 * had here. This one keeps the API's shape for the app's fan page video screen: the activity base
 * the player view needs.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
