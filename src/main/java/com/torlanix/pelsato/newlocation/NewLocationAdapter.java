/*
 * Feeds a RecyclerView of store-location rows from the public items list, which starts empty and
 * is filled by callers. Each item's getType picks the row: type 1 inflates the bottom text layout
 * with an EmptyLocationListViewHolder, while 0 and any other value inflate the store row with a
 * StoreItemViewHolder. Binding hands each holder the context, item, listener, shopSelector and
 * showDistance, so those fields are read again at every bind.
 */
package com.torlanix.pelsato.newlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LatLng2;
import app.dispatch.LayoutRes;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

public class NewLocationAdapter extends RecyclerView.Adapter {

    public interface StoreLocationListener {

        /** A store row was tapped; screens that open the store's page override this. */
        default void onStoreItemClick(LocationListDataList item) {
        }
    }

    public ArrayList<LocationListDataList> items;
    public StoreLocationListener listener;
    public Context context;
    /**
     * Passed unchanged to every bind, so a change only shows on rows bound afterwards; callers
     * need to notify the adapter for visible rows to pick it up.
     */
    public LatLng2 shopSelector;
    public boolean showDistance;

    public NewLocationAdapter(Context context, StoreLocationListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder switches on.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LocationListViewHolder<LocationListDataList> viewHolder;
        switch (viewType) {
            case 0:
                View storeListView  = inflater.inflate(LayoutRes.o2o_newstore_list_item, parent, false);
                viewHolder = new LocationListViewHolder.StoreItemViewHolder(storeListView);
                break;
            case 1:
                View goOmniBottomText = inflater.inflate(LayoutRes.o2o_newlocation_bottom_text, parent, false);
                viewHolder = new LocationListViewHolder.EmptyLocationListViewHolder(goOmniBottomText);
                break;
            default:
                View defaultStoreListView  = inflater.inflate(LayoutRes.o2o_newstore_list_item, parent, false);
                viewHolder = new LocationListViewHolder.StoreItemViewHolder(defaultStoreListView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder built by onCreateViewHolder is a LocationListViewHolder, so this cast holds
        // for all view types.
        LocationListViewHolder locationListViewHolder = (LocationListViewHolder) holder;
        locationListViewHolder.bind(context, items.get(position), listener, shopSelector, showDistance);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
