/*
 * Builds the rows of a two-level area picker for an ExpandableListView from a CityAreaListRoot,
 * which it loads into the holder from CityAreaHolder.getListInstance(). The constructor fills that
 * holder and keeps its group list. getGroupView and getChildView bind rows and highlight them
 * against selectedAreaId and selectedAreaType, and notifyDataSetChanged recomputes hasSelection to
 * decide whether group 0 is highlighted by default. Row clicks store the new id and type and hand
 * them to postFenneVelEvent, which posts a NewFenneVelEvent on the default EventBus. An arrow
 * click on a group with children toggles expansion instead, keeping expandedGroup as the one open
 * group, and the expand and collapse listeners react to that by resizing the window.
 */
package app.fennevel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ValueWrapper;
import theme.ThemeManager;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.shared2.CityAreaHolder;
import app.shophome.ShopHomeResourceIds;
import views.ViewUtils;

import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListData;
import com.torlanix.data.model.newo2o.CityAreaListDataList;
import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.event.NewFenneVelEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Two-level area tree. Groups are CityAreaListDataList and children are CityAreaDataAreaList. An
 * area is identified by its id and type together. Clicks record the new selection and post a
 * NewFenneVelEvent; they do not refresh the rows themselves.
 */
public class FenneVelAdapter extends BaseExpandableListAdapter {

    /**
     * Holder the area lists are loaded into. getGroupCount and notifyDataSetChanged read its data
     * directly, while the other methods use the groups reference taken from it in the constructor.
     */
    public CityAreaHolder dataManager;
    /**
     * The constructor does not set this. It must be assigned before the list first asks for a row,
     * because getChildView and getGroupView inflate with it when no recycled view is given.
     */
    public LayoutInflater inflater;
    /**
     * Together with selectedAreaType this is the current selection. The constructor seeds it,
     * every row click overwrites it, and it is matched against both fields of each row.
     */
    public int selectedAreaId;
    public int selectedAreaType;
    /**
     * Only notifyDataSetChanged writes this, so it stays false until that method first runs. While
     * it is false and no group is open, group 0 is drawn as selected.
     */
    public boolean hasSelection;
    public ArrayList<CityAreaListDataList> groups;
    /**
     * Index of the single group opened through its arrow, or -1 when none is open. While it is not
     * -1, it decides group highlighting instead of the selected area.
     */
    public int expandedGroup = -1;
    /**
     * The constructor does not set this. It must be assigned before an arrow is clicked on a group
     * that has children.
     */
    public ExpandableListView listView;

    public FenneVelAdapter(Context context, CityAreaListRoot areaRoot, int selectedAreaId, int selectedAreaType) {
        this.dataManager = CityAreaHolder.getListInstance();
        CityAreaListData data = areaRoot.getCityAreaListData();
        // The holder is reset and then filled with this root's lists. The oversea footer is added
        // only when the data reports an oversea location.
        dataManager.reset();
        dataManager.setCityAreaList(data.getLists());
        if (data.isOverseaLocationExist()) {
            dataManager.addOverseaFooter();
        }
        // groups is the list object getData() returns at this point. getGroupCount calls getData()
        // again, so the two agree only while the holder keeps returning this same list.
        this.groups = (ArrayList<CityAreaListDataList>) dataManager.getData();
        this.selectedAreaId = selectedAreaId;
        this.selectedAreaType = selectedAreaType;
    }

    /**
     * Called with the id and type a click has just stored. For example, tapping a child with id 12
     * and type 3 posts a map holding 12 and 3 under the two keys below.
     */
    public void postFenneVelEvent(int areaId, int areaType) {
        // Receivers of NewFenneVelEvent look up these exact key strings.
        HashMap<String, Integer> dataMap = new HashMap<>();
        dataMap.put("com.torlanix.fennevel.store_id", areaId);
        dataMap.put("com.torlanix.fennevel.store_type", areaType);
        NewFenneVelEvent event = new NewFenneVelEvent(dataMap);
        EventBus.getDefault().post(event);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children come straight from the group's CityAreaDataAreaLists. Unlike getChildrenCount,
        // this does not allow for a null list.
        return groups.get(groupPosition).getCityAreaDataAreaLists().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View categoryTreeItem;
        ChildViewHolder holder;
        // The child list is fetched once here to bind the title. The selection check and the click
        // handler below look the item up again through groups.
        final List<CityAreaDataAreaList> list = groups.get(groupPosition).getCityAreaDataAreaLists();

        // With no recycled view, a new row is inflated and its title view is cached in a
        // ChildViewHolder tag. A recycled view reuses that tag, so convertView must come from this
        // method.
        if (convertView == null) {
            holder = new ChildViewHolder();
            categoryTreeItem = inflater.inflate(LayoutRes.category_tree_item_child, null);
            holder.title = (TextView) categoryTreeItem.findViewById(IdRes2.category_tree_item_title_child);
            categoryTreeItem.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
            categoryTreeItem = convertView;
        }

        holder.title.setText(list.get(childPosition).getTitle());

        // The title gets a selected color based on the L2 select resource and a normal color based
        // on black, both passed through ThemeManager.
        ViewUtils.setSelectableTextColor(holder.title
                , ThemeManager.getInstance().getSelectedColor(ValueWrapper.getInstance().getResources2().getColor(ShopHomeResourceIds.font_tree_L2_select))
                , ThemeManager.getInstance().getNormalColor(Color.BLACK)
        );

        // Id and type must both match: with selection id 5 and type 2, a child with id 5 and type
        // 1 stays unselected. A recycled row is always set one way or the other, so an old
        // highlight does not carry over.
        if (selectedAreaId == groups.get(groupPosition).getCityAreaDataAreaLists().get(childPosition).getId() &&
                selectedAreaType == groups.get(groupPosition).getCityAreaDataAreaLists().get(childPosition).getType()) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }

        // The listener captures positions, not the item, and reads groups again at click time. If
        // the data changes before the click, the positions pick whatever item sits there then.
        categoryTreeItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FenneVelAdapter.this.selectedAreaId = FenneVelAdapter.this.groups.get(groupPosition).getCityAreaDataAreaLists().get(childPosition).getId();
                FenneVelAdapter.this.selectedAreaType = FenneVelAdapter.this.groups.get(groupPosition).getCityAreaDataAreaLists().get(childPosition).getType();

                FenneVelAdapter.this.postFenneVelEvent(selectedAreaId, selectedAreaType);
            }
        });
        return categoryTreeItem;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children. That hides the group's arrow and makes an
        // arrow click select the group itself.
        return (groups.get(groupPosition).getCityAreaDataAreaLists() != null) ? groups.get(groupPosition).getCityAreaDataAreaLists().size() : 0;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Counts from the holder's current data rather than from the cached groups.
        return ((ArrayList<?>) dataManager.getData()).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View categoryTreeItem;
        GroupViewHolder holder;

        // Group rows cache both the title and the arrow in a GroupViewHolder tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            categoryTreeItem = inflater.inflate(LayoutRes.category_tree_item, null);
            holder.title = (TextView) categoryTreeItem.findViewById(IdRes2.category_tree_item_title);
            holder.arrow = (ImageView) categoryTreeItem.findViewById(IdRes2.category_tree_item_dowm_arrow);
            categoryTreeItem.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            categoryTreeItem = convertView;
        }
        holder.title.setText(groups.get(groupPosition).getTitle());

        ViewUtils.setSelectableTextColor(holder.title
                , ThemeManager.getInstance().getSelectedColor(ValueWrapper.getInstance().getResources2().getColor(ShopHomeResourceIds.font_tree_L1_select))
                , ThemeManager.getInstance().getNormalColor(Color.BLACK)
        );

        // INVISIBLE keeps the arrow's space in the layout, so rows with and without children are
        // laid out alike.
        if (getChildrenCount(groupPosition) > 0) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.INVISIBLE);
        }
        // While a group is open through its arrow, only that group is highlighted (title, arrow
        // and bold text), whatever area is selected.
        if (expandedGroup != -1) {
            if (groupPosition == expandedGroup) {
                holder.title.setSelected(true);
                holder.arrow.setSelected(true);
                holder.title.getPaint().setFakeBoldText(true);
            } else {
                holder.title.setSelected(false);
                holder.arrow.setSelected(false);
                holder.title.getPaint().setFakeBoldText(false);
            }
        } else {
            // Otherwise a group is highlighted when its own id and type equal the selection.
            // Selecting a child highlights no group row.
            if (selectedAreaId == groups.get(groupPosition).getId() &&
                    selectedAreaType == groups.get(groupPosition).getType()) {
                holder.title.setSelected(true);
                holder.title.getPaint().setFakeBoldText(true);
                categoryTreeItem.setSelected(true);
            } else if (!hasSelection && groupPosition == 0) {
                holder.title.setSelected(true);
                holder.title.getPaint().setFakeBoldText(true);
                categoryTreeItem.setSelected(true);
            } else {
                holder.title.setSelected(false);
                holder.arrow.setSelected(false);
                holder.title.getPaint().setFakeBoldText(false);
                categoryTreeItem.setSelected(false);
            }
        }
        // On a group without children the arrow acts like a row click. Otherwise it toggles
        // expansion.
        holder.arrow.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (getChildrenCount(groupPosition) == 0) {
                    FenneVelAdapter.this.selectedAreaId = FenneVelAdapter.this.groups.get(groupPosition).getId();
                    FenneVelAdapter.this.selectedAreaType = FenneVelAdapter.this.groups.get(groupPosition).getType();

                    FenneVelAdapter.this.postFenneVelEvent(selectedAreaId, selectedAreaType);
                } else {
                    // Collapsing the open group resets expandedGroup to -1, which hands
                    // highlighting back to the selection rules above.
                    if (listView.isGroupExpanded(groupPosition)) {
                        listView.collapseGroup(groupPosition);
                        expandedGroup = -1;
                    } else {
                        // The previously open group is collapsed first, so at most one group stays
                        // open through this path. expandedGroup is updated only after expandGroup,
                        // so during the expand callbacks it still holds the old index.
                        if (expandedGroup != -1) {
                            listView.collapseGroup(expandedGroup);
                        }
                        listView.expandGroup(groupPosition);
                        // If groups are opened only through this arrow, no group above is open at
                        // this point, so the group index equals its flat position in the list.
                        listView.smoothScrollToPositionFromTop(groupPosition, 0);
                        expandedGroup = groupPosition;
                    }
                }
            }
        });
        // Clicking the group row itself selects the group's id and type, even when the group has
        // children.
        categoryTreeItem.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                FenneVelAdapter.this.selectedAreaId = FenneVelAdapter.this.groups.get(groupPosition).getId();
                FenneVelAdapter.this.selectedAreaType = FenneVelAdapter.this.groups.get(groupPosition).getType();

                FenneVelAdapter.this.postFenneVelEvent(selectedAreaId, selectedAreaType);
            }
        });
        return categoryTreeItem;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable. Their clicks are handled by the row's own listener set in
        // getChildView.
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base class is notified first. hasSelection is then recomputed from the holder's
        // current data and the current selection.
        super.notifyDataSetChanged();

        // An empty group list leaves hasSelection false. It becomes true on a group whose id and
        // type both match, or on a child whose id and type both match.
        boolean result = false;
        CityAreaHolder holder = this.dataManager;
        int groupSelectedId = this.selectedAreaId;
        int groupSelectedType = this.selectedAreaType;
        // Groups are checked in order, and the first group or child matching both id and type ends
        // the search. For example, selection id 7 and type 2 found as a child of the third group
        // sets hasSelection true, so group 0 is no longer highlighted by default.
        Iterator iterator = ((ArrayList<?>) holder.getData()).iterator();

        while (iterator.hasNext()) {
            CityAreaListDataList list = (CityAreaListDataList) iterator.next();
            if (list.getId() == groupSelectedId && list.getType() == groupSelectedType) {
                result = true;
                break;
            }
            if (list.getCityAreaDataAreaLists() == null) {
                continue;
            }
            // A child whose id and type both match also counts as a selection.
            Iterator<CityAreaDataAreaList> children = list.getCityAreaDataAreaLists().iterator();
            while (children.hasNext()) {
                CityAreaDataAreaList child = children.next();
                if (child.getId() == groupSelectedId && child.getType() == groupSelectedType) {
                    result = true;
                    break;
                }
            }
            // The inner break only leaves the child loop, so this check is what stops the outer
            // loop as well.
            if (result) {
                break;
            }
        }
        this.hasSelection = result;
    }

    public class ChildViewHolder {
        public TextView title;
    }

    public class GroupViewHolder {
        public TextView title;
        public ImageView arrow;
    }
}
