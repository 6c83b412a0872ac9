/*
 * Opens a tree dialog of city areas when the header is tapped, using the area list the fragment
 * already holds. A TreeDialogSizer wraps that list with the fragment's store id and type. Its root
 * feeds a FenneVelAdapter inside an ExpandableListView in an AlertDialog. The expand and collapse
 * listeners share that controller, adapter, view and window so they can resize the dialog. After
 * the first sizing, the list moves to the currently selected area found in CityAreaHolder's list,
 * and expands its group when the match is a child.
 */
package app.pelsato.newlocation;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.shared2.CityAreaHolder;
import app.fennevel.FenneVelAdapter;
import app.fennevel.TreeDialogSizer;
import app.fennevel.FenneVelGroupCollapseListener;
import app.fennevel.FenneVelGroupExpandListener;

import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListDataList;
import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.pelsato.newlocation.O2OLocationListFragment;

import java.util.ArrayList;

public class CityAreaClickListener implements View.OnClickListener {

    public final O2OLocationListFragment fragment;

    public CityAreaClickListener(O2OLocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        CityAreaListRoot cityAreaList = fragment.cityAreaList;
        TreeDialogSizer mFenneVelController = new TreeDialogSizer(context, cityAreaList, fragment.storeId, fragment.storeType);

        // No dialog is created when there are no areas, so the dialog never opens on a null or
        // empty area list.
        if (cityAreaList.getCityAreaListData().getLists() == null
                || mFenneVelController.root.getCityAreaListData().getLists().size() == 0) {
            return;
        }

        AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();

        // This is a static field on TreeDialogSizer, so it holds only the most recently opened
        // dialog.
        TreeDialogSizer.holder.dialog = mAlertDialog;

        LayoutInflater inflater = LayoutInflater.from(context);
        View v2 = inflater.inflate(LayoutRes.store_tree_layout, null);

        Window mAlertDialogWindow = mAlertDialog.getWindow();
        // The window's content is replaced only after show() has run on the dialog.
        mAlertDialogWindow.setContentView(v2);

        ExpandableListView mExpandableListView = mAlertDialogWindow.findViewById(IdRes2.store_tree_expandable_list);
        FenneVelAdapter mAdapter = new FenneVelAdapter(context, mFenneVelController.root, mFenneVelController.selectedAreaId, mFenneVelController.selectedAreaType);
        // The adapter's inflater and listView fields are set by hand before setAdapter. The
        // expansion code at the end reaches the list through mAdapter.listView.
        mAdapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAdapter.listView = mExpandableListView;

        mAdapter.notifyDataSetChanged();
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setOnGroupExpandListener(new FenneVelGroupExpandListener(mFenneVelController, mExpandableListView, mAdapter, v2, mAlertDialogWindow));

        mExpandableListView.setOnGroupCollapseListener(new FenneVelGroupCollapseListener(mFenneVelController, mExpandableListView, mAdapter, v2, mAlertDialogWindow));

        // Sizes the window once up front. Later size changes come from the expand and collapse
        // listeners, which hold the same window and views.
        mFenneVelController.sizeWindow(context, mExpandableListView, mAdapter, v2, mAlertDialogWindow, -1);

        int selectedId = mFenneVelController.selectedAreaId;
        int selectedType = mFenneVelController.selectedAreaType;

        // find the group / child position of the selected area; child -1 means the group itself
        int[] groupChildNumber = new int[]{0, -1};
        // If no group or child matches both the selected id and type, the defaults {0, -1} stay
        // and the first group is selected. Example: a match on the third child of the second group
        // gives {1, 2}.
        ArrayList cityAreaLists = (ArrayList) CityAreaHolder.getHeldList();
        int groupIndex = 0;
        search:
        for (Object item : cityAreaLists) {
            CityAreaListDataList group = (CityAreaListDataList) item;
            if (group.getId() == selectedId && group.getType() == selectedType) {
                groupChildNumber[0] = groupIndex;
                groupChildNumber[1] = -1;
                // This break sits directly in the group loop, so a group match ends the search at
                // once.
                break;
            }
            if (group.getCityAreaDataAreaLists() != null) {
                int childIndex = 0;
                for (CityAreaDataAreaList child : group.getCityAreaDataAreaLists()) {
                    if (child.getId() == selectedId && child.getType() == selectedType) {
                        groupChildNumber[0] = groupIndex;
                        groupChildNumber[1] = childIndex;
                        break search;
                    }
                    childIndex++;
                }
            }
            groupIndex++;
        }

        int groupPosition = groupChildNumber[0];
        int childPosition = groupChildNumber[1];
        if (childPosition == -1) {
            mExpandableListView.setSelection(groupPosition);
            return;
        }
        mExpandableListView.setSelectedChild(groupPosition, childPosition, true);
        // Only a group that has children is expanded, and its index is saved in the adapter's
        // expandedGroup field.
        if (mAdapter.getChildrenCount(groupPosition) > 0) {
            mAdapter.listView.expandGroup(groupPosition);
            mAdapter.expandedGroup = groupPosition;
        }
    }

}
