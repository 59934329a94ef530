/*
 * Setter-only request body: nothing reads it back, and a caller fills just the fields of the ad
 * kind it sends.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * Body of the free-ad (content, sid, and id/colours on update) and paid-ad (title, content,
 * imgUrl, storeId, typeFace) requests. Fields not set stay null and are left out of the JSON.
 */
public class AddADBean {

    private String content;
    /**
     * The ids are Integer rather than int so an unset one stays null and is left out; an int would
     * always be sent as 0.
     */
    private Integer sid;
    private Integer id;
    private String backcolor;
    private String fontcolor;
    private String title;
    private String imgUrl;
    private Integer storeId;
    private Integer typeFace;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setTypeFace(Integer typeFace) {
        this.typeFace = typeFace;
    }
}
