/*
 * Acts on a dialog button press according to the type fixed at construction; the pressed button
 * index is not used. Type 0 opens the custom map with the adapter's current items, and only when
 * Play Services is available. Any other type opens the system location settings.
 */
package app.pelsato.newlocation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.nav.AppNavigator;
import app.util2.ServiceUtils;

import com.torlanix.pelsato.dotNet.CustomMapFragment;
import com.torlanix.pelsato.newlocation.O2OLocationListFragment;

public final class ShopDialogClickListener implements DialogInterface.OnClickListener {

  public final O2OLocationListFragment fragment;
  public final int type;

  public ShopDialogClickListener(O2OLocationListFragment fragment, int type) {
    this.fragment = fragment;
    this.type = type;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (type) {
      case 0:
        O2OLocationListFragment fragment = this.fragment;
        Context mContext = fragment.getContext();
        // Without Play Services, type 0 does nothing and the dialog press has no effect.
        if (ServiceUtils.isGooglePlayServicesAvailable2(mContext)) {
          AppNavigator.startCustomMap(
              fragment.getActivity(),
              fragment.adapter.items,
              CustomMapFragment.ShopType.SHOP_TYPE_LIST.getDescription()
          );
        }
        break;

      default:
        fragment = this.fragment;
        // The result comes back to this fragment's onActivityResult with request code 555.
        fragment.startActivityForResult(
            new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            ), 555
        );
        break;
    }
  }
}
