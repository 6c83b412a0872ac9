/*
 * Resizes the dialog window whenever a tree group expands, passing the stored list, adapter,
 * anchor view and window to TreeDialogSizer.sizeWindow.
 */
package app.fennevel;

import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

public class FenneVelGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final TreeDialogSizer helper;
    public final ExpandableListView listView;
    public final FenneVelAdapter adapter;
    public final View anchorView;
    public final Window window;

    public FenneVelGroupExpandListener(TreeDialogSizer helper, ExpandableListView listView, FenneVelAdapter adapter, View anchorView, Window window) {
        this.helper = helper;
        this.listView = listView;
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.window = window;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The expanded index makes sizeWindow add that group's child rows to the measured height.
        helper.sizeWindow(helper.context, listView, adapter, anchorView, window, groupPosition);
    }
}
