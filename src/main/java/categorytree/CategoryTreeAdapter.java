/*
 * Serves an ExpandableListView from the node list it is given: a node that is a CategoryGroup
 * brings its children, and any other node is a group with none. Each bind reads the public
 * listener and currentCategoryId, so after changing either the caller must call
 * notifyDataSetChanged for the rows to repaint. Taps on a group's title or on a child row go to
 * the listener; expanding and collapsing are left to the list view itself.
 */
package categorytree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.R;

import java.util.List;

import app.category.tree.CategoryGroup;
import app.category.tree.CategoryNode;

/**
 * The shop's category tree: top categories as groups, their sub-categories as children. A tap on a
 * category's title goes to {@link #listener}; a group's arrow opens or closes it.
 */
public class CategoryTreeAdapter extends BaseExpandableListAdapter {

    /**
     * Told which category was tapped, and which group was opened or closed.
     */
    public interface OnCategoryClickListener {
        /**
         * The position is the group's index for a group, but the child's index within its group
         * for a child, so the same number can refer to different rows.
         */
        void onCategoryClick(CategoryNode c, int position);

        void onItemToggle(int position);
    }

    public final LayoutInflater inflater;
    /**
     * Kept as passed in, not copied, so later changes to this list show only after the adapter is
     * notified.
     */
    public final List<CategoryNode> groups;
    @Nullable
    public OnCategoryClickListener listener;
    /** Whether the tree shows in a dialog (rather than on a page). */
    public boolean isInDialog;
    /** The category shown as selected; 0 for none. */
    public int currentCategoryId;

    public CategoryTreeAdapter(Context context, List<CategoryNode> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    /**
     * The position must be a valid group index; a node that is not a CategoryGroup gives an empty
     * list, so its row shows no arrow and cannot open.
     */
    public List<? extends CategoryNode> childrenOf(int groupPosition) {
        CategoryNode group = groups.get(groupPosition);
        if (group instanceof CategoryGroup) {
            return ((CategoryGroup) group).children;
        }
        return java.util.Collections.emptyList();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions and repeat across groups, which is why hasStableIds reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reset field by field, click listener included, so it never keeps the
        // node it showed before.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.category_tree_item, parent, false);
        final CategoryNode node = groups.get(groupPosition);
        TextView title = row.findViewById(R.id.category_tree_item_title);
        ImageView arrow = row.findViewById(R.id.category_tree_item_dowm_arrow);
        title.setText(node.getCategory().getName());
        title.setSelected(node.getCategory().getCategoryId() == currentCategoryId);
        // INVISIBLE rather than GONE keeps the arrow's space in the row even for a group with no
        // children.
        arrow.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);
        arrow.setRotation(isExpanded ? 180f : 0f);
        // Only the title takes this tap, so a tap elsewhere on the row reaches the list view,
        // which opens or closes the group.
        title.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCategoryClick(node, groupPosition);
            }
        });
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.category_tree_item_child, parent, false);
        final CategoryNode node = childrenOf(groupPosition).get(childPosition);
        TextView title = row.findViewById(R.id.category_tree_item_title_child);
        title.setText(node.getCategory().getName());
        title.setSelected(node.getCategory().getCategoryId() == currentCategoryId);
        // The whole child row is clickable, and it reports childPosition, not the group's index.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCategoryClick(node, childPosition);
            }
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
