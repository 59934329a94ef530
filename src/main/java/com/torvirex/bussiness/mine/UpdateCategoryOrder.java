/*
 * Holds a category id with its order value as plain get/set pairs; both are ints that default to
 * 0.
 */
package com.torvirex.bussiness.mine;

public class UpdateCategoryOrder {

    private int categoryId;
    private int order;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
