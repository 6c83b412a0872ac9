/*
 * Shows shop home as the sole screen by swapping a fresh shop main fragment into the content frame
 * after popping every back-stack entry.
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
 * NavigateShopHomeCopyAction
 */
public class NavigateShopHomeCopyAction implements UrlHandler {
    @Override
    public void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) {
        ShopMainFragmentV2 shopMainFragment = new ShopMainFragmentV2();
        int dest = IdRes2.content_frame;
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes all entries, and this
        // uncommitted replace is not among them.
        transaction.replace(dest, shopMainFragment);

        // Clear app navigation history
        fragmentActivity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Committing while allowing state loss avoids an exception after the activity's state is
        // saved; the replace itself gets no back-stack entry.
        transaction.commitAllowingStateLoss();

        // Forces the pending commit to run now, so callers see the new fragment as soon as handle
        // returns.
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();
    }
}
