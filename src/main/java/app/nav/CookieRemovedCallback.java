package app.nav;

import android.webkit.ValueCallback;

/**
 * Told when the web view's cookies have been removed before a payment page sets its own; the
 * page goes on the same whether any cookie was removed.
 */
public final class CookieRemovedCallback implements ValueCallback<Boolean> {

    public static final CookieRemovedCallback INSTANCE = new CookieRemovedCallback();

    private CookieRemovedCallback() {
    }

    @Override
    public void onReceiveValue(Boolean removed) {
        // Nothing waits for the removal: the cookies are set again right after it is asked for.
    }
}
