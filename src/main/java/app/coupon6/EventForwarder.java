/*
 * Implements CouponAnalytics by forwarding each event name to the shared AnalyticsTracker; the
 * module argument is not used.
 */
package app.coupon6;

import app.api.mapper.CouponAnalytics;
import app.rx.AnalyticsTracker;

public class EventForwarder implements CouponAnalytics {
  public EventForwarder(ApiModule module) {

  }

  @Override
  public void handleEvent(String eventName) {
    AnalyticsTracker.getInstance().track(eventName);
  }
}
