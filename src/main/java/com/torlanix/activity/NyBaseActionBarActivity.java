/*
 * Base activity shared by the app's screens. Before onCreate it applies the app's chosen language
 * to the base context and the override configuration; onCreate listens for in-app update progress
 * and colours the status bar. Each time the window gains focus it registers a connectivity
 * receiver, and onPause unregisters it and picks the exit transition from one-shot routing flags.
 * onDestroy removes the update listener registered in onCreate.
 */
package com.torlanix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import app.window.WindowHelper;

import app.dispatch.AppContextHolder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.common.NetworkSnackbarReceiver;
import app.common.ReceiverHolder;

import app.animation.ValueWrapper;

import java.util.Locale;

import app.localeutils.LocaleUtilsKt;

import navigation.NavigationManager;
import navigation.ToolbarStyler;

import resources.AnimRes;
import resources.R_string_common;
import resources.ShopHomeResourceIds;

import app.router.link.RouterFlags;

import app.debug.LanguageSettings;

import theme.ColorUtils;
import theme.ThemeManager;
import theme.UserLevel;

import app.ui.UpdateClickListener;

public class NyBaseActionBarActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    public static final int NO_FLAG = 0;
    /**
     * Created and registered in onCreate, unregistered in onDestroy or once a final install status
     * arrives.
     */
    public AppUpdateManager appUpdateManager;
    public WindowHelper windowHelper = new WindowHelper();

    /**
     * Holds the connectivity receiver; its receiver field is null whenever none is registered.
     */
    public ReceiverHolder connectivityHolder = new ReceiverHolder();
    /**
     * When false, gaining focus registers no connectivity receiver.
     */
    public boolean receiverEnabled = true;

    /**
     * Removes the helper's view from the window manager, if it has one attached.
     */
    public final void refreshStatusBar() {
        WindowHelper helper = this.windowHelper;
        if (helper.view != null) {
            helper.detach((WindowManager) helper.view.getContext().getSystemService("window"));
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // Replaces the configuration's locale with the language and country read from the app's
        // language settings before applying it.
        LanguageSettings languageSettings = new LanguageSettings(this);
        configuration.setLocale(new Locale(LocaleUtilsKt.getLanguageCode(languageSettings), LocaleUtilsKt.getCountryCode(languageSettings)));
        super.applyOverrideConfiguration(configuration);
    }

    public UserLevel getElevationLevel() {
        return UserLevel.LevelOne;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Under Robolectric, where Build.FINGERPRINT is "robolectric", the locale wrapping is
        // skipped and the context is used as given.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            super.attachBaseContext(context);
            return;
        }
        super.attachBaseContext(LocaleUtilsKt.applyAppLocale(context));
        // The shared application context is rewrapped too, so code that reads it resolves
        // resources in the same language as this activity.
        AppContextHolder.appContext = LocaleUtilsKt.applyAppLocale(AppContextHolder.appContext);
        applyOverrideConfiguration(context.getResources().getConfiguration());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager.registerListener(this);
        Window window = getWindow();
        // Integer.MIN_VALUE is the bit of
        // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs for
        // setStatusBarColor to take effect.
        window.addFlags(Integer.MIN_VALUE);
        // The status bar colour is resolved through the theme manager, starting from the
        // bg_statusbar colour and using the darkened main theme colour as its fallback.
        window.setStatusBarColor(ThemeManager.getInstance().resolveColor(ValueWrapper.getInstance().getResources2().getColor(ShopHomeResourceIds.bg_statusbar), ShopHomeResourceIds.default_main_theme_color_darken));
    }

    @Override
    public void onPause() {
        // The first flag found set wins and is cleared, so each flag shapes one pause only; flagA
        // keeps the default transition, while no flag set means no animation either way.
        if (RouterFlags.flagA) {
            RouterFlags.flagA = false;
        } else if (RouterFlags.flagB) {
            RouterFlags.flagB = false;
            overridePendingTransition(AnimRes.enter_bottom, AnimRes.none_anim);
        } else if (RouterFlags.flagC) {
            RouterFlags.flagC = false;
            overridePendingTransition(AnimRes.enter_right, AnimRes.none_anim);
        } else {
            int noneAnim = AnimRes.none_anim;
            overridePendingTransition(noneAnim, noneAnim);
        }
        super.onPause();
        refreshStatusBar();
        // Unregisters the receiver registered on focus and nulls it, so the next focus gain does
        // not unregister it a second time.
        ReceiverHolder receiverHolder = this.connectivityHolder;
        BroadcastReceiver broadcastReceiver = receiverHolder.receiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            receiverHolder.receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserLevel.elevate(this, getElevationLevel());
    }

    @Override
    public void onDestroy() {
        this.appUpdateManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        int installStatus = state.installStatus();
        // On these statuses the activity stops listening, so later install updates no longer reach
        // it.
        if (installStatus == InstallStatus.UNKNOWN || installStatus == InstallStatus.INSTALLED || installStatus == InstallStatus.FAILED || installStatus == InstallStatus.CANCELED || installStatus == InstallStatus.REQUIRES_UI_INTENT) {
            this.appUpdateManager.unregisterListener(this);
            return;
        }
        // The update has been downloaded and is ready to install
        if (installStatus == InstallStatus.DOWNLOADED && hasWindowFocus()) {
            // The snackbar is shown only while the window has focus, for the long duration.
            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(R_string_common.in_app_update_downloaded), Snackbar.LENGTH_LONG).setAction(getString(R_string_common.ok), new UpdateClickListener(this)).setBackgroundTint(getColor(ShopHomeResourceIds.snack_bar_background)).setTextColor(getColor(ShopHomeResourceIds.cms_color_white)).setActionTextColor(getColor(ShopHomeResourceIds.cms_color_regularBlue)).show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain replaces the receiver: any one still registered is unregistered first,
        // so at most one is registered at a time.
        if (hasFocus && this.receiverEnabled) {
            ReceiverHolder receiverHolder = this.connectivityHolder;
            ReceiverHolder.ReceiverOwner receiverOwner = new NetworkReceiverOwner(this);
            BroadcastReceiver broadcastReceiver = receiverHolder.receiver;
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
            receiverHolder.receiver = new NetworkSnackbarReceiver(receiverHolder, receiverOwner, this);
            // Listens for the platform connectivity-change broadcast.
            registerReceiver(receiverHolder.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        ((ToolbarStyler) NavigationManager.getInstance().styler).style(toolbar);
        // A null toolbar, or one with no overflow icon, skips the tinting.
        Drawable overflowIcon = toolbar != null ? toolbar.getOverflowIcon() : null;
        if (overflowIcon != null) {
            Drawable wrap = DrawableCompat.wrap(overflowIcon);
            // mutate() gives the wrapped icon its own state, so the tint does not change other
            // users of the same drawable.
            DrawableCompat.setTint(wrap.mutate(), ThemeManager.getInstance().resolveThemeColor(ColorUtils.getOverflowIconColor(), ShopHomeResourceIds.default_sub_theme_color));
            toolbar.setOverflowIcon(wrap);
        }
    }

    /**
     * The owner of the connectivity receiver: the activity whose window shows the "no network" bar.
     */
    public static class NetworkReceiverOwner implements ReceiverHolder.ReceiverOwner {
        /**
         * The activity the connectivity receiver reports to.
         */
        public final NyBaseActionBarActivity activity;

        public NetworkReceiverOwner(NyBaseActionBarActivity activity) {
            this.activity = activity;
        }
    }
}
