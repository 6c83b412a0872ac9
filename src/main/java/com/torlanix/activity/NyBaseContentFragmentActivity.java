/*
 * Activity that shows one content fragment inside the drawer layout with its own toolbar. onCreate
 * inflates the content holder, installs the toolbar as the action bar and, on a first start only,
 * adds the fragment from createContentFragment. finish asks a Reloadable content fragment to
 * reload, and back presses go first to a content fragment that handles them.
 */
package com.torlanix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import viewutil.BackPressHandler;

import app.common.Reloadable;

import navigation.FragmentSwitcher;

import resources.LayoutIds;
import resources.ViewIds;

public abstract class NyBaseContentFragmentActivity extends NyBaseDrawerActivity {
    public Toolbar contentToolbar;

    /**
     * May return null, in which case no fragment is added.
     */
    public abstract Fragment createContentFragment();

    @Override
    public void finish() {
        // The content fragment is asked to reload before the activity finishes.
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        if (contentFragment instanceof Reloadable) {
            ((Reloadable) contentFragment).reload();
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        if (contentFragment instanceof BackPressHandler) {
            BackPressHandler handler = (BackPressHandler) contentFragment;
            // true means the fragment consumed the press, so neither the drawer nor the activity
            // sees it.
            if (handler.handleBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The window feature is requested before super.onCreate, because features must be set
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(bundle);
        // By then super.onCreate has set the drawer layout, so the drawer activity's
        // setContentView override puts this layout in place of the drawer content.
        setContentView(LayoutIds.content_holder);
        this.contentToolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // Goes through the drawer, title-check and styling overrides of setSupportActionBar.
        setSupportActionBar(this.contentToolbar);
        // On recreation the fragment manager restores the earlier fragment, so a second one is not
        // added.
        if (bundle == null) {
            Fragment contentFragment = createContentFragment();
            if (contentFragment != null) {
                FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
                fragmentSwitcher.fragment = contentFragment;
                fragmentSwitcher.containerId = ViewIds.content_frame;
                fragmentSwitcher.prepare();
                fragmentSwitcher.commit(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
