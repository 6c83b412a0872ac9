/*
 * Builds a new CouponListView on each get. It reads the activity, analytics, coupon manager and
 * gift-click listener from their providers, in that order. It injects the manager and analytics
 * into the view and registers the listener before returning the view. Callers receive an Object
 * and must cast it.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponManager;

import app.api.mapper.CouponAnalytics;

import javax.inject.Provider;

public final class CouponListViewProvider implements Provider {

  public final Provider<Activity> activityProvider;
  public final Provider<CouponAnalytics> analyticsProvider;
  public final Provider<CouponManager> couponManagerProvider;

  public final Provider<CouponListView.OnGiftClickListener>
      listenerProvider;

  public CouponListViewProvider(
      Provider<Activity> activityProvider,
      Provider<CouponAnalytics> analyticsProvider,
      Provider<CouponManager> couponManagerProvider,
      Provider<CouponListView.OnGiftClickListener> listenerProvider
  ) {
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Object get() {
    Activity activity = activityProvider.get();
    CouponAnalytics analytics = analyticsProvider.get();
    CouponManager couponManager = couponManagerProvider.get();
    CouponListView.OnGiftClickListener listener = listenerProvider.get();
    // The view is created from the activity, and the three setters below run before it is handed
    // out.
    CouponListView couponListLayout = new CouponListView(activity);
    couponListLayout.setCouponManager(couponManager);
    couponListLayout.setCouponAnalytics(analytics);
    // The OnGiftClickListener is registered through setOnCouponListRefreshedListener.
    couponListLayout.setOnCouponListRefreshedListener(listener);
    return couponListLayout;
  }
}
