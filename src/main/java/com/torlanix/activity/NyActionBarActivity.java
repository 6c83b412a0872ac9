/*
 * Routes all action bar titles and custom views through an ActionBarHelper. Each setter first
 * switches the support action bar to show only a custom view, then hands the title or view to the
 * helper. setSupportActionBar refuses a toolbar that already carries its own title, so titles can
 * only enter through these setters.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarHelper;
import actionbar.ActionBarTitleHost;

import app.dispatch.StringRes2;

import app.repo.NyRepo;

public abstract class NyActionBarActivity extends NyBaseActionBarActivity implements ActionBarTitleHost {
    public ActionBarHelper actionBarHelper = new ActionBarHelper();

    /**
     * Logs the given screen name to the sink held by the NyRepo singleton.
     */
    public void logEvent2(String screenName) {
        NyRepo.getInstance().sink.log(screenName);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setActionBarTitle2(@NonNull String title) {
        // Shows the custom view, which ActionBarHelper uses to draw the title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.actionBarHelper.setTitle(title, this);
    }

    @Override
    public void setActionBarTitleRes(@StringRes int resId) {
        // Same as setActionBarTitle2, with the title read from a string resource.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.actionBarHelper.setTitle(getString(resId), this);
    }

    public void setActionBarWithCustomView(View view) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.actionBarHelper.setCustomView(view, this);
    }

    public void setActionBarWithCustomViewMatchParent(View view) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.actionBarHelper.setCustomViewMatchParent(view, this);
    }

    @Override
    @CallSuper
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        // A null toolbar skips the check and is passed straight on.
        if (toolbar != null) {
            // An empty title or the app name is cleared to "", so only the helper's custom view
            // shows a title; for example a toolbar titled "Settings" makes this throw.
            if (TextUtils.isEmpty(toolbar.getTitle()) || toolbar.getTitle().equals(getString(StringRes2.app_name))) {
                toolbar.setTitle("");
            } else {
                throw new IllegalStateException("Use setActionBarTitle() instead");
            }
        }
        super.setSupportActionBar(toolbar);
    }
}
