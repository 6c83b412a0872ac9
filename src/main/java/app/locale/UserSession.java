/*
 * Contract for the signed-in user's state: identity, token and account name, membership and
 * verification flags, login and logout, and session refresh.
 */
package app.locale;

import android.content.Context;

public interface UserSession {

    String getUserId();

    @Deprecated
    boolean isGuest();

    boolean isMember();

    boolean isVerified();

    String getToken();

    String getAccountName();

    void startLogin(Context context);

    void logout();

    boolean isLoggedIn();

    Class<?> getLoginClass();

    void clearSession();

    void refresh();

    boolean hasPermission();
}
