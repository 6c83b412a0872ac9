/*
 * Answers whether the device has a connected active network by asking the system connectivity
 * service afresh on each isAvailable call.
 */
package helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a usable network connection.
 */
public class ConnectionHelper {

    private final Context context;

    public ConnectionHelper(Context context) {
        // The application context is kept, so the helper never holds on to the activity or view
        // that created it.
        this.context = context.getApplicationContext();
    }

    public boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no network up the active network info is null, which counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
