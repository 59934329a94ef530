/*
 * Wraps one first-level type name as a list entry whose item type is fixed.
 */
package com.torvirex.bussiness.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SkuFirstTypeBean implements MultiItemEntity {

    private String firstType;

    public SkuFirstTypeBean(String firstType) {
        this.firstType = firstType;
    }

    public String getFirstType() {
        return firstType;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    /**
     * Always returns 0, so every instance gets the same adapter view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
