/*
 * Callbacks handed a Context or a FragmentActivity when one becomes available.
 */
package app.locale;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface SessionCallbacks {

    void onContextReady(Context context);

    void onActivityReady(FragmentActivity activity);
}
