/*
 * Handles a location fix by reloading the list, but only when no specific store is set (id and
 * type both 0). Updates then stop, so each registration reacts once.
 */
package app.pelsato.newlocation;

import app.common.LatLng2;
import app.common.LatLngCallback;

import com.torlanix.pelsato.newlocation.O2OLocationListFragment;

public final class LocationRefreshListener implements LatLngCallback {

  public final O2OLocationListFragment fragment;

  public LocationRefreshListener(O2OLocationListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onLatLng(LatLng2 latLng) {
    O2OLocationListFragment fragment = this.fragment;
    if (fragment.storeId == 0 && fragment.storeType == 0) {
      fragment.loadLocations(false);
    }
    fragment.locationManager.stopLocationUpdates();
  }
}
