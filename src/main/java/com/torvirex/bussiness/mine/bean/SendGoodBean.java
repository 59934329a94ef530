package com.torvirex.bussiness.mine.bean;

public class SendGoodBean {

    private Object company;
    private String username;
    private String orderNum;
    private String expresId;

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getExpresId() {
        return expresId;
    }

    public void setExpresId(String expresId) {
        this.expresId = expresId;
    }
}
