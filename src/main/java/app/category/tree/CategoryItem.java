/*
 * Leaf node of the category tree: wraps one category with a plain selected flag that the
 * CategoryNode selection methods read and write.
 */
package app.category.tree;

import com.torlanix.data.model.category.ICategory;

public class CategoryItem implements CategoryNode {
    public ICategory category;
    public boolean selected;
    public CategoryItem(ICategory category) {
        this.category = category;
    }

    @Override
    public ICategory getCategory() {
        return category;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
