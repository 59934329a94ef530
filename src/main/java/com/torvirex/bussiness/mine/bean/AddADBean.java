package com.torvirex.bussiness.mine.bean;

/**
 * Body of the free-ad (content, sid, and id/colours on update) and paid-ad (title, content,
 * imgUrl, storeId, typeFace) requests. Fields not set stay null and are left out of the JSON.
 */
public class AddADBean {

    private String content;
    private Integer sid;
    private Integer id;
    private String backcolor;
    private String fontcolor;
    private String title;
    private String imgUrl;
    private Integer storeId;
    private Integer typeFace;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getTypeFace() {
        return typeFace;
    }

    public void setTypeFace(Integer typeFace) {
        this.typeFace = typeFace;
    }
}
