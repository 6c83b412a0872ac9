/*
 * Common view of group and item nodes; for a group, selection means expanded.
 */
package app.category.tree;

import com.torlanix.data.model.category.ICategory;

public interface CategoryNode {
    ICategory getCategory();
    void setSelected(boolean selected);
    boolean isSelected();
}
