package com.torlanix.data.model.category;

import java.util.List;

/**
 * A node of a category tree: its id, name, product count, sort order and child categories.
 */
public interface ICategory {

    int getCategoryId();

    String getName();

    int getCount();

    boolean isParent();

    int getChildCount();

    int getSort();

    List<? extends ICategory> getChildList();
}
