/*
 * Fills the fragment's shop list from a nearby-locations response. Each response resets the
 * adapter. Shops are then sorted from the current location unless the response marks them as
 * store-sorted, and every shop is tagged as a type 0 row. A trailing marker row may be appended,
 * and the code decides whether distances are shown. An empty or missing list shows the empty view
 * instead, placed differently when the fragment sits inside a parent.
 */
package app.pelsato.newlocation;

import android.view.View;

import app.api.ApiObserver;
import app.log.Logger;
import app.common.LatLng2;
import app.dispatch.DrawableIds;
import app.dispatch.StringRes2;

import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.newo2o.LocationListRoot;
import com.torlanix.pelsato.newlocation.O2OLocationListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationListObserver extends ApiObserver {
    public final boolean showLoading;
    public final O2OLocationListFragment fragment;

    public LocationListObserver(O2OLocationListFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(e);

        // Progress is hidden only when the observer was created with showLoading true.
        if (showLoading) {
            fragment.hideProgress();
        }
    }

    @Override
    public void onNext(Object o) {
        LocationListRoot result = (LocationListRoot) o;
        if (showLoading) {
            fragment.hideProgress();
        }

        O2OLocationListFragment.resetAdapterAndList(fragment);

        LatLng2 shopSelector = fragment.locationManager.getCurrentLocation();

        double latitude = shopSelector.latitude;
        double longitude = shopSelector.longitude;

        // The comparator starts at its fixed default coordinate. The next lines overwrite it with
        // the current location so sorting measures from there.
        LocationDistanceComparator mComparator = new LocationDistanceComparator();
        if (mComparator.location == null) {
            mComparator.location = new LocationDistanceComparator.Coordinate();
        }
        mComparator.location.latitude = latitude;
        mComparator.location.longitude = longitude;

        fragment.adapter.shopSelector = shopSelector;

        ArrayList<LocationListDataList> LocationListDataLists = result.getDatum().getLists();
        List<LocationListDataList> LocationArrayList = new ArrayList<>();

        fragment.leftTitle.setText(fragment.getString(StringRes2.o2o_newlocation_header_left));

        if ((LocationListDataLists != null && LocationListDataLists.size() > 0)) {
            fragment.emptyView.setVisibility(View.GONE);

            if (!result.getDatum().isStoreSort()) {
                // Domestic shops (getDomestic() == 1) sort before over-sea ones (0). Within each
                // group, shops with unparsable coordinates come first, then nearer before farther.
                Collections.sort(LocationListDataLists, mComparator);
            }

            // type 0: shop item
            for (LocationListDataList LocationListDataList : LocationListDataLists) {
                LocationListDataList.setType(0);
                LocationArrayList.add(LocationListDataList);
            }
            // type 1: "no more shops" row
            if (result.getDatum().getLocationCount() > 100) {
                // The marker row is a bare type 1 item with no shop data. It is added only when
                // getLocationCount() exceeds 100; for example, a count of 101 adds one row after
                // the shops.
                LocationListDataList noMoreShop = new LocationListDataList();
                noMoreShop.setType(1);
                LocationArrayList.add(noMoreShop);
            }

            // Both branches add the same rows; only showDistance differs. It is true only when
            // location services are on and a coordinate is known.
            if (fragment.isLocationServiceEnabled() && fragment.locationManager.hasLatLng()) {
                fragment.adapter.showDistance = true;
                fragment.adapter.items.addAll(LocationArrayList);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.adapter.showDistance = false;
                fragment.adapter.items.addAll(LocationArrayList);
                fragment.adapter.notifyDataSetChanged();
            }

        } else {
            // A top-level fragment centres the empty view, while a nested one pins it to the top
            // with a margin of 100.
            if (fragment.getParentFragment() == null) {
                fragment.emptyView.setGravityCenter();
            } else {
                fragment.emptyView.setMarginTopWithGravityTop(100);
            }
            fragment.emptyView.setEmptyImage(DrawableIds.bg_null_shop_information);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
