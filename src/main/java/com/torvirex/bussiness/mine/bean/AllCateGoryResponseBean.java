/*
 * Mixes the server's id and cateName with row state that the category lists change in place;
 * getItemType lets a multi-type adapter choose each row's layout, so turning a row into an edited
 * one is setItemType(2) followed by a refresh of the list.
 */
package com.torvirex.bussiness.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A custom goods category of the store (id, cateName from the server) and its row in the category
 * lists. checked, itemType, add, isCreate and recordContent are screen state: itemType 1 is a
 * plain row, 2 a row being edited; add marks a row not yet sent to the server, isCreate one that
 * cancelling removes, recordContent the text typed into an edited row.
 */
public class AllCateGoryResponseBean implements MultiItemEntity {

    private int id;
    private String cateName;

    private boolean checked;
    /**
     * Defaults to 1 so rows parsed from the server show as plain rows with no setup.
     */
    private int itemType = 1;
    private boolean add;
    private boolean isCreate;
    private String recordContent;

    /**
     * A deserializer that builds rows through this constructor keeps the itemType default of 1.
     */
    public AllCateGoryResponseBean() {
    }

    /**
     * For rows made on the device: id is never set here, so such a row reports 0 from getId().
     */
    public AllCateGoryResponseBean(String cateName, boolean checked, int itemType, boolean add) {
        this.cateName = cateName;
        this.checked = checked;
        this.itemType = itemType;
        this.add = add;
    }

    public int getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
