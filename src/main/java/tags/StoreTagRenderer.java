package tags;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.ui.StackLayout;

import java.util.List;

/**
 * Fills a store's tag row: one small label per service tag of the store, in the order the store
 * finder gives them; blank tags are skipped.
 */
public class StoreTagRenderer {

    public void render(Context context, StackLayout layout, LocationListDataList store) {
        List<String> tags = store.getTags();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag == null || tag.trim().isEmpty()) {
                continue;
            }
            TextView label = new TextView(context);
            label.setText(tag);
            layout.addView(label, new StackLayout.StackLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
