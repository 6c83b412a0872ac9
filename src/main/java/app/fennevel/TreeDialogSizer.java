/*
 * Computes a dialog window height from the area tree's content and holds the root and starting
 * selection passed to it. sizeWindow measures every group row, the open group's children and an
 * anchor view, then writes the capped total into the window attributes. The tree's expand and
 * collapse listeners call it with this sizer's own context.
 */
package app.fennevel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import ui.DensityUtils;
import app.ui.DimensionUtils;

import com.torlanix.data.model.newo2o.CityAreaListRoot;

public class TreeDialogSizer {

    public final Context context;
    public CityAreaListRoot root;
    public int selectedAreaId;
    public int selectedAreaType;

    /**
     * Static, so a single dialog reference is shared by all instances.
     */
    public static DialogHolder holder = new DialogHolder();

    public TreeDialogSizer(Context context, CityAreaListRoot root, int selectedAreaId, int selectedAreaType) {
        this.context = context;
        this.root = root;
        this.selectedAreaId = selectedAreaId;
        this.selectedAreaType = selectedAreaType;
    }

    // Sizes the window to the measured tree content, capped at 400dp.
    public final void sizeWindow(
            Context context,
            ExpandableListView listView,
            FenneVelAdapter adapter,
            View anchorView,
            Window window,
            int expandedGroup
    ) {
        int height = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Rows are built with a null convertView, so fresh views are inflated for measuring
            // and the list's own rows are left alone. adapter.inflater must already be set.
            View groupView = adapter.getGroupView(i, false, null, listView);
            groupView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // With UNSPECIFIED specs, each row reports its natural height regardless of screen
            // size.
            groupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += groupView.getMeasuredHeight();
        }
        // -1 means no group is open, so no child rows are added.
        if (expandedGroup != -1) {
            for (int j = 0; j < adapter.getChildrenCount(expandedGroup); j++) {
                View childView = adapter.getChildView(expandedGroup, j, false, null, listView);
                childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += childView.getMeasuredHeight();
            }
        }

        anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        height += anchorView.getMeasuredHeight();

        WindowManager.LayoutParams p = window.getAttributes();
        // For example, at a density of 2, 1200px is 600dp, which is over the cap, so the window
        // gets 400dp converted back to pixels (800px). A height of 600px would be 300dp and is
        // kept as it is.
        if (DensityUtils.pxToDp(height, context.getResources().getDisplayMetrics()) > 400)
            p.height = DimensionUtils.dpToPx(context, 400.0F);
        else
            p.height = height;
        window.setAttributes(p);
    }

    public static class DialogHolder {
        public DialogInterface dialog;
    }
}
