/*
 * An EventReceiver with no behavior of its own; the module argument is ignored.
 */
package app.coupon6;

import app.api.mapper.EventReceiver;

public class ListenerBridge implements EventReceiver {
  public ListenerBridge(ApiModule module) {

  }
}
