/*
 * Replaces the content frame with a new shop main fragment and empties the fragment back stack, so
 * shop home becomes the only screen with nothing left to go back to.
 */
package app.webaction;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dispatch.IdRes2;

import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.web.UrlHandler;

/**
 * NavigateShopHomeAction
 */
public class NavigateShopHomeAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        ShopMainFragmentV2 shopMainFragment = new ShopMainFragmentV2();
        int dest = IdRes2.content_frame;
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(dest, shopMainFragment);

        // Clear app navigation history
        fragmentActivity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The replace is not added to the back stack, and commitAllowingStateLoss keeps the commit
        // from throwing if the activity has already saved its state.
        transaction.commitAllowingStateLoss();

        // Runs the commit at once instead of on a later main-loop pass, so the new fragment is in
        // place when handle returns.
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();
    }
}
