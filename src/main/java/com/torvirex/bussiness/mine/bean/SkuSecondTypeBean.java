/*
 * Mutable value row; setSecondType renames a value in place without building a new row.
 */
package com.torvirex.bussiness.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One value of a spec group (for example 红色 under 颜色); the row under its SkuFirstTypeBean
 * heading.
 */
public class SkuSecondTypeBean implements MultiItemEntity {

    private String secondType;

    public SkuSecondTypeBean(String secondType) {
        this.secondType = secondType;
    }

    public String getSecondType() {
        return secondType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    /**
     * Fixed at 1 for every value row; a multi-type adapter picks the row layout by this number.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
