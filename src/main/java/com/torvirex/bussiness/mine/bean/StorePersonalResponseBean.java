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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
