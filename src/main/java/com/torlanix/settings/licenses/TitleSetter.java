package com.torlanix.settings.licenses;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Puts a title on the action bar of the activity hosting a settings screen.
 */
public final class TitleSetter {

    private TitleSetter() {
    }

    /** Does nothing when there is no host or the host shows no action bar. */
    public static void setTitle(String title, AppCompatActivity host) {
        if (host == null) {
            return;
        }
        ActionBar actionBar = host.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
