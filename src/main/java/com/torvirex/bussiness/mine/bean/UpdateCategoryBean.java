package com.torvirex.bussiness.mine.bean;

/**
 * Setter-only body naming a category of the store; id is boxed, so it stays null and is left out
 * when no existing category is meant.
 */
public class UpdateCategoryBean {

    private String cateName;
    private int type;
    private int storeId;
    private Integer id;

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
