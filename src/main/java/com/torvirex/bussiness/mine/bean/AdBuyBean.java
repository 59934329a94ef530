/*
 * Holds a title and money text plus two flags for one list entry. Both string getters turn null
 * into an empty string, so display code never receives null from them.
 */
package com.torvirex.bussiness.mine.bean;

public class AdBuyBean {

    private String title;
    private String money;
    private boolean istuijian;
    /**
     * isxuanzhong is set by no constructor. It starts false and changes only through
     * setIsxuanzhong.
     */
    private boolean isxuanzhong;

    /**
     * Leaves istuijian at its default false; use the three-argument form to set it at creation.
     */
    public AdBuyBean(String title, String money) {
        this.title = title;
        this.money = money;
    }

    public AdBuyBean(String title, String money, boolean istuijian) {
        this.title = title;
        this.money = money;
        this.istuijian = istuijian;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isIstuijian() {
        return istuijian;
    }

    public void setIstuijian(boolean istuijian) {
        this.istuijian = istuijian;
    }

    public boolean isIsxuanzhong() {
        return isxuanzhong;
    }

    public void setIsxuanzhong(boolean isxuanzhong) {
        this.isxuanzhong = isxuanzhong;
    }
}
