/*
 * Puts each screen inside a DrawerLayout with a sidebar fragment in the left drawer. onCreate sets
 * the drawer layout, builds the sidebar with the status bar height as top padding, and prepares
 * the hamburger icon. The later setContentView swaps a screen's layout into the drawer content,
 * and setSupportActionBar makes the toolbar open the drawer. The drawer can be swiped open only
 * while the hamburger icon is shown, and closing it publishes the sidebar state to observers.
 */
package com.torlanix.activity;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.rx.AnalyticsTracker;

import app.dispatch.ColorRes;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import com.torlanix.event.SlidingMenuCloseEvent;
import com.torlanix.sidebar.newsidebar.SidebarView;

import de.greenrobot.event.EventBus;

import drawable.BadgeDrawable;

import helper.ConnectionHelper;

import g2.LiveDataSource;

import sidebar2.SidebarLoader;
import sidebar2.SidebarPresenter;

import theme.ColorUtils;
import theme.DrawableUtils;
import theme.ThemeManager;

import app.ui.InsetsConsumerListener;

import unnamed.ViewClickListener;

public abstract class NyBaseDrawerActivity extends NyActionBarActivity {
    public static final int NO_FLAG = 0;
    /** A second "no flag" value (0), which the insets listener reads. */
    public static final int NO_FLAG2 = 0;
    public FrameLayout drawerContent;
    public DrawerLayout drawerLayout;
    public FrameLayout leftDrawer;

    /** Whether the sidebar asked for its closing to wait for the drawer animation. */
    public boolean delayClose;
    @Nullable
    public Toolbar toolbar;
    public ConnectionHelper connectionHelper;
    public BadgeDrawable hamburgerDrawable;
    public View contentView;
    public View progressBar;
    @Nullable
    public SidebarPresenter sidebarController;
    public boolean sidebarOpenPending;
    public LiveDataSource<SidebarState> sidebarStateSource;

    /**
     * Both fields start out as the same LiveDataSource, holding a closed state.
     */
    @Nullable
    public LiveDataSource<SidebarState> sidebarStateLiveData = sidebarStateSource = new LiveDataSource<>(new SidebarState(false));

    public class SidebarState {
        public boolean opened;

        public SidebarState(boolean opened) {
            this.opened = opened;
        }
    }

    public final void hideKeyboard() {
        View view;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        View currentFocus = getCurrentFocus();
        // With no focused view, a new unattached view supplies the window token.
        if (currentFocus == null) {
            view = new View(this);
        } else {
            view = currentFocus;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The drawer that holds the sidebar. */
    public View getDrawerView() {
        return leftDrawer;
    }

    /** The toolbar of the screen (the action bar). */
    public Toolbar getMainToolbar() {
        return toolbar;
    }

    public void setDrawerEnabled(boolean enabled) {
        // 0 is LOCK_MODE_UNLOCKED and 1 LOCK_MODE_LOCKED_CLOSED, so a disabled drawer stays closed
        // and ignores swipes.
        if (enabled) {
            this.drawerLayout.setDrawerLockMode(0);
        } else {
            this.drawerLayout.setDrawerLockMode(1);
        }
    }

    public void setBackNavigation(View.OnClickListener onClickListener) {
        // Swaps the hamburger for a back icon with the caller's listener and locks the drawer;
        // without a toolbar nothing changes.
        if (this.toolbar != null) {
            StateListDrawable drawable = DrawableUtils.createIconDrawable(this, StringRes2.icon_common_back, ThemeManager.getInstance().resolveThemeColor(ColorUtils.getNavigationIconColor(), ColorRes.default_sub_theme_color));
            this.toolbar.setNavigationIcon(drawable);
            this.toolbar.setNavigationOnClickListener(onClickListener);
            setDrawerEnabled(false);
        }
    }

    public void toggleDrawer() {
        if (this.drawerLayout.isDrawerOpen(this.leftDrawer)) {
            this.drawerLayout.closeDrawer(this.leftDrawer);
        } else {
            this.drawerLayout.openDrawer(this.leftDrawer);
        }
        // The keyboard is hidden on every toggle, whether the drawer opened or closed.
        hideKeyboard();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and closes; only a closed drawer passes it on.
        if (this.drawerLayout.isDrawerOpen(this.leftDrawer)) {
            this.drawerLayout.closeDrawer(this.leftDrawer);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passes straight through to the base setContentView, since the drawer views it holds are
        // looked up next.
        setContentView(LayoutRes.drawer_activity);
        this.drawerContent = (FrameLayout) findViewById(IdRes2.drawer_content);
        this.drawerLayout = (DrawerLayout) findViewById(IdRes2.drawer_layout);
        this.leftDrawer = (FrameLayout) findViewById(IdRes2.left_drawer);
        this.connectionHelper = new ConnectionHelper(this);
        this.leftDrawer.setOnApplyWindowInsetsListener(InsetsConsumerListener.instance);
        // getIdentifier returns 0 when the resource is missing, giving a top padding of 0.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        Bundle arguments = new Bundle();
        arguments.putInt("bundle.key.top.padding", identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0);
        // Passes on a scroll position sent in the launch intent, defaulting to 0 when the extras
        // lack one.
        if (getIntent().getBundleExtra("targetArguments") != null) {
            arguments.putInt("bundle.key.scroll.position", getIntent().getBundleExtra("targetArguments").getInt("bundle.key.scroll.position", 0));
        }
        SidebarView sidebarView = new SidebarView();
        sidebarView.setArguments(arguments);
        this.sidebarController = new SidebarPresenter(sidebarView, new SidebarLoader());
        getSupportFragmentManager().beginTransaction().replace(IdRes2.left_drawer, sidebarView).commitAllowingStateLoss();
        // Runs the sidebar transaction right away, so the sidebar fragment is attached before
        // onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
        StateListDrawable drawable = DrawableUtils.createIconDrawable(this, StringRes2.icon_hamburger, ThemeManager.getInstance().resolveThemeColor(ColorUtils.getNavigationIconColor(), ColorRes.default_sub_theme_color));
        // Must exist before a subclass calls setSupportActionBar, which sets it as the navigation
        // icon.
        this.hamburgerDrawable = new BadgeDrawable(drawable, Color.parseColor("#ff2750"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge on the hamburger icon is shown when the connection helper reports a
        // connection, and hidden otherwise.
        if (this.connectionHelper.isAvailable()) {
            this.hamburgerDrawable.showBadge = true;
        } else {
            this.hamburgerDrawable.showBadge = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The drawer can only be swiped open while the toolbar shows the hamburger icon.
        ImageButton hamburgerButton = null;
        if (this.toolbar != null) {
            // Finds the toolbar's navigation button by the identity of its drawable; after
            // setBackNavigation it holds the back icon instead, so no match is found and the
            // drawer stays locked.
            for (int index = 0; index < this.toolbar.getChildCount(); index++) {
                View childAt = this.toolbar.getChildAt(index);
                if (childAt instanceof ImageButton) {
                    ImageButton childButton = (ImageButton) childAt;
                    if (childButton.getDrawable() == this.hamburgerDrawable) {
                        hamburgerButton = childButton;
                        break;
                    }
                }
            }
        }
        if (hamburgerButton == null) {
            setDrawerEnabled(false);
        } else {
            setDrawerEnabled(true);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if (layoutResId == LayoutRes.drawer_activity) {
            super.setContentView(layoutResId);
            return;
        }
        // Put the inflated layout in place of the drawer content and add a hidden progress bar to it.
        ViewGroup viewGroup = (ViewGroup) this.drawerContent.getParent();
        // The new layout takes the same index, so its stacking order among its siblings is kept.
        int indexOfChild = viewGroup.indexOfChild(this.drawerContent);
        viewGroup.removeView(this.drawerContent);
        View contentLayout = getLayoutInflater().inflate(layoutResId, viewGroup, false);
        this.contentView = contentLayout;
        viewGroup.addView(contentLayout, indexOfChild);
        View progressLayout = getLayoutInflater().inflate(LayoutRes.progress_bar_layout, (ViewGroup) this.contentView, false);
        this.progressBar = progressLayout;
        ((ViewGroup) this.contentView).addView(progressLayout);
        // GONE, so the progress bar takes no space until shown.
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    @CallSuper
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        // The chain runs NyActionBarActivity's title check and NyBaseActionBarActivity's styling
        // before the hamburger is installed.
        super.setSupportActionBar(toolbar);
        this.toolbar = toolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(this.hamburgerDrawable);
            toolbar.setNavigationOnClickListener(new ViewClickListener(this));
        }
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View view) {
                EventBus.getDefault().post(new SlidingMenuCloseEvent());
                // The state is posted only while something observes it; it carries the
                // pending-open flag, which is then reset.
                if (NyBaseDrawerActivity.this.sidebarStateLiveData.hasObservers()) {
                    NyBaseDrawerActivity nyBaseDrawerActivity = NyBaseDrawerActivity.this;
                    nyBaseDrawerActivity.sidebarStateSource.postValue(nyBaseDrawerActivity.new SidebarState(nyBaseDrawerActivity.sidebarOpenPending));
                    NyBaseDrawerActivity.this.sidebarOpenPending = false;
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                EventBus.getDefault().post("onSlidingMenuOpened");
                AnalyticsTracker tracker = AnalyticsTracker.instance;
                AnalyticsTracker.getInstance().trackScreen(NyBaseDrawerActivity.this.getString(StringRes2.ga_screen_name_sidebar_page));
                AnalyticsTracker.getInstance().logEvent(NyBaseDrawerActivity.this.getString(StringRes2.fa_sidebar), null, null, false);
            }

            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // 1: the user started dragging the drawer
                if (newState == 1) {
                    int noFlag = NyBaseDrawerActivity.NO_FLAG;
                    NyBaseDrawerActivity.this.hideKeyboard();
                }
            }
        });
    }
}
