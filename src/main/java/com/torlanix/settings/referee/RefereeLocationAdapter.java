/*
 * Feeds a ListView with referee locations shown as two kinds of rows: title rows and location
 * rows. getItemViewType picks the kind from the position and viewMode. getView inflates the
 * matching layout only when no row is recycled and keeps a holder in the view's tag. Each holder's
 * bind then fills the row from the location at that position. selectedPosition is passed to every
 * bind so that location rows can highlight the chosen entry.
 */
package com.torlanix.settings.referee;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;
import java.util.List;

public class RefereeLocationAdapter extends BaseAdapter {

    /**
     * Decides which positions are title rows; only Nearest is handled differently, while All and
     * FitSearch share one layout.
     */
    public enum ViewMode {
        All,
        Nearest,
        FitSearch
    }

    public LayoutInflater inflater;
    public ViewMode viewMode = ViewMode.All;
    public List<RefereeLocationListInfo> locations;
    /**
     * Compared with the row position in LocationHolder.bind; its default of 0 is a title position
     * in every mode, so no location row is highlighted until it is set.
     */
    public int selectedPosition;

    public RefereeLocationAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.locations = new ArrayList<RefereeLocationListInfo>();
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the location's own Id field, not its position.
        return locations.get(position).Id;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the two values, 0 and 1, that getItemViewType returns, so the ListView
        // recycles title rows and location rows separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // In Nearest mode positions 0 and 2 are titles, so the rows read: title, one location,
        // title, then the remaining locations from position 3 on.
        if(this.viewMode == ViewMode.Nearest) {
            if (position == 0) {
                return 0;
            } else if (position == 2) {
                return 0;
            } else {
                return 1;
            }
        }else{
            // In the other modes only position 0 is a title and every later position is a location
            // row.
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder item = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            // The view type decides both the layout and the holder class, and the holder is stored
            // in the tag so that a recycled row skips findViewById.
            switch (type) {
                case 0:
                    item = new TitleHolder();
                    convertView = inflater.inflate(LayoutRes.referee_location_list_item_title, parent, false);
                    ((TitleHolder)item).titleText = (TextView) convertView.findViewById(IdRes2.referee_location_list_item_title);
                    convertView.setTag(item);
                    break;
                case 1:
                    item = new LocationHolder();
                    convertView = inflater.inflate(LayoutRes.referee_location_list_item, parent, false);
                    ((LocationHolder)item).nameText = (TextView) convertView.findViewById(IdRes2.referee_location_list_item_text);
                    ((LocationHolder)item).layout = (RelativeLayout) convertView.findViewById(IdRes2.referee_item_layout);
                    convertView.setTag(item);
                    break;
                default:
                    break;
            }
        } else {
            // The ListView hands back a recycled view of the same type, so the holder in its tag
            // matches this position's kind.
            item = (ItemHolder) convertView.getTag();
        }
        // bind runs for new and recycled rows alike, so every row's text and background are set
        // again each time.
        item.bind(locations.get(position), position, selectedPosition);
        return convertView;
    }

    /**
     * Common binding contract, so that getView can fill either row kind without checking its type.
     */
    public static interface ItemHolder {
        public void bind(RefereeLocationListInfo location, int position, int selectedPostion);
    }

    public static class TitleHolder implements ItemHolder {
        public TextView titleText;

        @Override
        public void bind(RefereeLocationListInfo location, int position, int selectedPostion) {
            // A title row shows the Name of the entry at its own position as its heading.
            this.titleText.setText(location.Name);
        }
    }

    public static class LocationHolder implements ItemHolder {
        public TextView nameText;
        public RelativeLayout layout;

        @Override
        public void bind(RefereeLocationListInfo location, int position, int selectedPostion) {
            this.nameText.setText(location.Name);
            // The selected row gets a white background and every other row is cleared, so a
            // recycled row does not keep the white background.
            if(position == selectedPostion)
                layout.setBackgroundColor(Color.WHITE);
            else
                layout.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
