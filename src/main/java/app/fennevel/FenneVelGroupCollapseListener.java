/*
 * Resizes the dialog window whenever a tree group collapses, by calling TreeDialogSizer.sizeWindow
 * with the stored list, adapter, anchor view and window.
 */
package app.fennevel;

import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

public class FenneVelGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    public final TreeDialogSizer helper;
    public final ExpandableListView listView;
    public final FenneVelAdapter adapter;
    public final View anchorView;
    public final Window window;

    public FenneVelGroupCollapseListener(TreeDialogSizer helper, ExpandableListView listView, FenneVelAdapter adapter, View anchorView, Window window) {
        this.helper = helper;
        this.listView = listView;
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.window = window;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Passing -1 makes sizeWindow count only the group rows and the anchor, with no child
        // rows.
        helper.sizeWindow(helper.context, listView, adapter, anchorView, window, -1);
    }
}
