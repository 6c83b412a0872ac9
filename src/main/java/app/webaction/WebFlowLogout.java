package app.webaction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.UrlHandler;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import login.LoginState;

/**
 * A web page's logout link: the member is signed out of the app as well (the stored member data
 * and the web session's cookies are removed), and the home screen starts again.
 */
public class WebFlowLogout implements UrlHandler {

    private static final String MEMBER_KEY_PREFIX = "com.login.member.";
    private static final String AUTH_KEY = "com.torlanix.cookie.auth";
    private static final String MAIN_ACTIVITY = "com.torlanix.MainActivity";

    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        clearMember(AccountManager.getInstance(fragmentActivity).preferences, true);
        clearMember(PreferenceManager.getDefaultSharedPreferences(fragmentActivity), false);
        CookieManager.getInstance().removeAllCookies(null);
        LoginState.INSTANCE.setLoggedIn(false);

        final Intent i = new Intent().setClassName(fragmentActivity, MAIN_ACTIVITY);
        // CLEAR_TOP closes the web page and everything above the home screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragmentActivity.startActivity(i);
    }

    /**
     * Removes the member's keys ("com.login.member.*") and, from the login file, the auth token.
     */
    private static void clearMember(SharedPreferences preferences, boolean withAuth) {
        final List<String> keys = new ArrayList<>();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(MEMBER_KEY_PREFIX) || (withAuth && AUTH_KEY.equals(key))) {
                keys.add(key);
            }
        }
        final SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
