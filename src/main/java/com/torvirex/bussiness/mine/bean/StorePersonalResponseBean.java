/*
 * Read-only store profile; storeId arrives as text while type is an int compared with 0, 1 or 2.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * type is the shop kind: 0 food, 1 clothes, 2 other.
 */
public class StorePersonalResponseBean {

    private String storeId;
    private String storeName;
    private String logo;
    private String phone;
    private int type;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }
}
