/*
 * Builds a new CouponHistoryView each time get is called, using the activity and refresh listener
 * taken from its two providers. The listener is registered before the view is returned. Because
 * the class implements raw Provider, callers get an Object and must cast it.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;

import javax.inject.Provider;

public final class CouponHistoryViewProvider implements Provider {

  public final Provider<Activity> activityProvider;

  public final Provider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider;

  public CouponHistoryViewProvider(
      Provider<Activity> activityProvider,
      Provider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider) {

    this.activityProvider = activityProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Object get() {
    // Both providers are read on every get, so each view gets whatever values they supply at that
    // moment.
    Activity activity = activityProvider.get();
    CouponHistoryView.OnCouponHistoryRefreshedListener listener = listenerProvider.get();

    CouponHistoryView view = new CouponHistoryView(activity);
    view.setOnCouponHistoryRefreshedListener(listener);
    return view;
  }
}
