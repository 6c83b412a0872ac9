/*
 * Fills the fragment's shop list from a by-city response. Rows are added as received, with no
 * sorting or row types. Distances are hidden and the left title switches to the over-sea footer
 * text.
 */
package app.pelsato.newlocation;

import android.view.View;

import app.api.ApiObserver;
import app.log.Logger;
import app.dispatch.StringRes2;

import com.torlanix.data.model.newo2o.LocationListByCityRoot;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.pelsato.newlocation.O2OLocationListFragment;

import java.util.ArrayList;

public class CityLocationListObserver extends ApiObserver {

    public final boolean showLoading;
    public final O2OLocationListFragment fragment;

    public CityLocationListObserver(O2OLocationListFragment fragment,
                             boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(e);

        // Progress is hidden only when this observer was built with showLoading true. The same
        // rule applies on success.
        if (showLoading) {
            fragment.hideProgress();
        }
    }

    @Override
    public void onNext(Object o) {
        LocationListByCityRoot result = (LocationListByCityRoot) o;
        if (showLoading) {
            fragment.hideProgress();
        }

        // The reset runs before the null check, so it happens even when the response carries no
        // list.
        O2OLocationListFragment.resetAdapterAndList(fragment);

        ArrayList<LocationListDataList> list = result.getDatum().getLists();
        // A null list leaves the empty view as is; an empty list shows it and adds nothing.
        if (list != null) {

            fragment.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            if (list.size() > 0) {
                fragment.leftTitle.setText(fragment.getString(StringRes2.o2o_newlocation_footer_oversea));

                // Distances are always off for this list, whatever the location state.
                fragment.adapter.showDistance = false;
                fragment.adapter.items.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }

        }
    }
}
