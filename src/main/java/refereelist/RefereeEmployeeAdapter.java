/*
 * Serves one row per entry of the list it is given, held as passed and not copied, so a change to
 * that list shows only after the caller calls notifyDataSetChanged.
 */
package refereelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;

import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.List;

/**
 * Backs the employee list of one store: a row per employee with the employee's full name.
 */
public class RefereeEmployeeAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final List<RefereeEmployeeListInfo> items;

    public RefereeEmployeeAdapter(Context context, List<RefereeEmployeeListInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The employee's Id, widened to long, becomes the row id.
        return items.get(position).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered; a recycled row keeps its
        // layout and just gets the new name.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.referee_location_list_item, parent, false);
        }
        final TextView nameText = (TextView) convertView.findViewById(IdRes2.referee_location_list_item_text);
        nameText.setText(items.get(position).FullName);
        return convertView;
    }
}
