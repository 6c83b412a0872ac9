/*
 * Stores the loaded area list on the fragment, then makes the header clickable.
 * CityAreaClickListener reads fragment.cityAreaList, so the header only opens the dialog after
 * this response arrives.
 */
package app.pelsato.newlocation;

import app.api.ApiObserver;

import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.pelsato.newlocation.O2OLocationListFragment;

public class CityAreaObserver extends ApiObserver {

    public final O2OLocationListFragment fragment;

    public CityAreaObserver(O2OLocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {

        CityAreaListRoot cityAreaListRoot = (CityAreaListRoot) o;

        fragment.cityAreaList = cityAreaListRoot;

        fragment.headerLayout.setOnClickListener(new CityAreaClickListener(fragment));
    }
}
