/*
 * Represents one catalogue row for a multi-type list: its text, a checked flag, an itemType
 * returned to the adapter, and two extra values, isCreate and recordContent, that only their
 * setters fill.
 */
package com.torvirex.bussiness.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CatelogBean implements MultiItemEntity {


    private String catelog;

    private boolean checked;
    private int itemType = 1;
    private boolean isCreate;
    /**
     * Returned as-is, so getRecordContent yields null until setRecordContent runs.
     */
    private String recordContent;

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    /**
     * The initializer value 1 for itemType is always overwritten here, and isCreate stays false.
     */
    public CatelogBean(String catelog, boolean checked, int itemType) {

        this.catelog = catelog;
        this.checked = checked;
        this.itemType = itemType;
    }

    public String getCatelog() {
        return catelog;
    }

    public void setCatelog(String catelog) {
        this.catelog = catelog;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
