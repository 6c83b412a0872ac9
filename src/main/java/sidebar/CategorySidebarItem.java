package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.AppContextHolder;
import app.dispatch.StringRes;
import app.router4.AppRouteHelper;
import com.torlanix.category.SalePageListFragment;
import com.torlanix.data.model.category.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a category as an expandable sidebar entry that opens the sale page list for its category
 * id. The constructor builds the child tree recursively: when the category has a child list, the
 * first child is a synthetic "all" entry carrying the parent's id, sort and child count, followed
 * by one entry per real child. Expansion state is kept per instance.
 */
public class CategorySidebarItem implements SidebarItem {
    public String name;
    public boolean expend;

    public Category category;
    public List<CategorySidebarItem> nextList;

    public String badge;

    public CategorySidebarItem(Category category) {
        this.category = category;
        this.name = category.getName();
        // A null child list leaves nextList null; an empty list still yields just the "all" entry.
        if (category.getChildList() != null) {
            nextList = new ArrayList<>();
            if (category.getChildList() != null) {
                nextList = new ArrayList<>();
                // The synthetic entry has a null child list, so its own constructor does not
                // recurse, and it routes with the parent's category id.
                Category childTopCate = new Category();
                childTopCate.setChildList(null);
                childTopCate.setSort(this.category.getSort());
                childTopCate.setParent(false);
                childTopCate.setCount(this.category.getChildCount());
                childTopCate.setCategoryId(this.category.getCategoryId());
                childTopCate.setName(AppContextHolder.context.getString(StringRes.sidebar_item_category_all));
                // Example: a category with two children gets three entries, the "all" entry first
                // and then the two children in list order.
                nextList.add(new CategorySidebarItem(childTopCate));

                // Recursion goes as deep as the category tree.
                for (Category childCate : category.getChildList()) {
                    nextList.add(new CategorySidebarItem(childCate));
                }
            }
        }
    }

    public int getCategoryId() {
        return category.getCategoryId();
    }

    @NonNull
    @Override
    public String getSideBarTitle() {
        return name;
    }

    @Nullable
    @Override
    public String getBadge() {
        return badge;
    }

    @Override
    public void setBadge(String string) {
        badge = string;
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    @Override
    public boolean getExpend() {
        return expend;
    }

    @Override
    public void setExpend(boolean isExpend) {
        expend = isExpend;
    }

    @NonNull
    @Override
    public String getNavigateName() {
        return SalePageListFragment.class.getName();
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        // A new argument bundle is built from the category id on every call.
        return AppRouteHelper.createSalePageListArgs(
                category.getCategoryId());
    }


    @Nullable
    @Override
    public List<? extends SidebarItem> getNextList() {
        return nextList;
    }
}
