/*
 * A category tree node that Gson fills from the JSON keys named in the SerializedName annotations,
 * and that can be passed on as Serializable. Each ICategory getter returns its field, and
 * getChildList narrows the interface's wildcard list to List<Category>.
 */
package com.torlanix.data.model.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A product category with its id, name, product count, sort order and child categories.
 */
public class Category implements ICategory, Serializable {

    /**
     * Parsing follows the annotation names, not the field names, so a field can be renamed without
     * changing the JSON it reads.
     */
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Count")
    private int count;
    /**
     * Maps the JSON key IsParent to parent, which is returned as sent rather than derived from
     * childList.
     */
    @SerializedName("IsParent")
    private boolean parent;
    @SerializedName("Sort")
    private int sort;
    @SerializedName("ChildList")
    private List<Category> childList;

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    /**
     * The number of child categories; none when the list is missing.
     */
    @Override
    public int getChildCount() {
        // A null list counts as 0; for example, a leaf with no ChildList key gives 0, while
        // getChildList still returns null in that case.
        return childList == null ? 0 : childList.size();
    }

    @Override
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public List<Category> getChildList() {
        return childList;
    }

    public void setChildList(List<Category> childList) {
        this.childList = childList;
    }
}
