/*
 * Wraps a category as an expandable group node whose children are CategoryItem wrappers built
 * once, at construction, from the category's child list. For a group, the CategoryNode selection
 * methods read and write the expanded state; checked is a separate flag they never touch.
 */
package app.category.tree;

import com.torlanix.data.model.category.ICategory;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroup implements CategoryNode {
    public List<CategoryItem> children = new ArrayList<>();
    public ICategory category;
    public boolean expanded;
    public boolean checked;

    public CategoryGroup(ICategory category) {
        this.category = category;
        // A null child list leaves the group with no children.
        if (this.category.getChildList() != null) {
            for (ICategory child : this.category.getChildList()) {
                children.add(new CategoryItem(child));
            }
        }
    }

    @Override
    public ICategory getCategory() {
        return category;
    }

    @Override
    public boolean isSelected() {
        return expanded;
    }

    @Override
    public void setSelected(boolean expanded) {
        this.expanded = expanded;
    }
}
