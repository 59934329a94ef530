package com.torvirex.bussiness.mine.bean;

/**
 * Query body for the order lists: the store, type, orderType and orderSmallType values, an
 * optional time, text filters by buyer id, order number, nickname, good name and phone, and limit
 * and page for paging. All int fields are primitive, so unset ones go out as 0, while unset String
 * filters stay null and are left out.
 */
public class OrderDataRequestBean {

    private int storeId;
    private int type;
    private int orderType;
    private int orderSmallType;
    private String time;
    private String buyUserId;
    private String orderNum;
    private String userNickName;
    private String goodName;
    private String userPhone;
    private int limit;
    private int page;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderSmallType(int orderSmallType) {
        this.orderSmallType = orderSmallType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setBuyUserId(String buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
