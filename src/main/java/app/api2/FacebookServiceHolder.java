package app.api2;

import com.torlanix.base.facebook.FacebookApiService;

/**
 * Holds the Facebook Graph API service that ApiServiceInitializer builds at start, for the fan
 * page screens to call.
 */
public class FacebookServiceHolder {

    /** Created once by ApiServiceInitializer; later init calls only replace its service. */
    public static FacebookServiceHolder defaultInstance;

    /** The kind of holder the initializer asked for (it builds kind 1). */
    public final int kind;

    public FacebookApiService facebookApiService;

    public FacebookServiceHolder(int kind) {
        this.kind = kind;
    }
}
