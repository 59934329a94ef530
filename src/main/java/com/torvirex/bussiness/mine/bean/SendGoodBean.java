package com.torvirex.bussiness.mine.bean;

/**
 * Read-only response of text fields plus company typed Object, so company holds whatever shape the
 * JSON had and a reader must check its type.
 */
public class SendGoodBean {

    private Object company;
    private String username;
    private String orderNum;
    private String expresId;

    public Object getCompany() {
        return company;
    }

    public String getUsername() {
        return username;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getExpresId() {
        return expresId;
    }
}
