package com.torlanix.data.model.cytero;

import com.torlanix.data.model.category.Category;

import java.util.List;

/**
 * Answer of the list of product categories a coupon applies to.
 */
public class CyteRoProductCategoryReturnCode {

    public String returnCode;
    public String message;
    public List<Category> categoryList;
}
