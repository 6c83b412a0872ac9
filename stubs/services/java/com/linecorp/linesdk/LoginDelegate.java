package com.linecorp.linesdk;

import android.content.Intent;

/**
 * Stand-in for the LINE SDK's login delegate (the LINE SDK is not served here): the host hands it
 * its activity results so that a LINE login started from a login button can finish.
 */
public interface LoginDelegate {
    /** Returns true when the result belonged to a LINE login and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
