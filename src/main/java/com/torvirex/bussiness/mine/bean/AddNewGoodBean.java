/*
 * Carries every field of a goods listing in one Serializable object, so the same instance can be
 * filled by the form, passed in an intent and posted. Boxed fields stay null until set, while the
 * primitive storeId is always present.
 */
package com.torvirex.bussiness.mine.bean;

import com.torvirex.bussiness.mine.MulListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of the add and update goods requests, also handed to the edit screen as an intent extra.
 * specsType "1" is a single spec with price "x", "2" multiple specs with price "min-max" and
 * one list row per spec pair; releaseType "1" publishes now, "2" at timing; buyPlace is 1 or 2.
 */
public class AddNewGoodBean implements Serializable {

    /**
     * Boxed so it stays null, and is left out, until a good's id is set.
     */
    private Integer goodId;
    /**
     * Primitive, so it is always sent, as 0 if setStoreId was never called.
     */
    private int storeId;
    private Integer categoryId;
    private String goodName;
    private String mainImage;
    private String image2;
    private String image3;
    private String video;
    /**
     * Declared as ArrayList, a Serializable type, because the whole bean travels as an intent
     * extra.
     */
    private ArrayList<String> imageDescs;
    private String details;
    /**
     * Boxed so a place not yet chosen stays null rather than 0.
     */
    private Integer buyPlace;
    private String specsType;
    /**
     * Text rather than a number: with specsType "2" it holds a range such as "12.5-30", from the
     * lowest and highest spec prices.
     */
    private String price;
    private String packing;
    private String num;
    private String releaseType;
    /**
     * Read only with releaseType "2"; it has no getter, so it leaves only through serialization.
     */
    private String timing;
    /**
     * Names of the two spec groups; list holds one row per pair, so group A with 3 values and
     * group B with 2 gives 6 rows.
     */
    private String specsA;
    private String specsB;
    private List<MulListBean> list;

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public ArrayList<String> getImageDescs() {
        return imageDescs;
    }

    public void setImageDescs(ArrayList<String> imageDescs) {
        this.imageDescs = imageDescs;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Integer getBuyPlace() {
        return buyPlace;
    }

    public void setBuyPlace(Integer buyPlace) {
        this.buyPlace = buyPlace;
    }

    public String getSpecsType() {
        return specsType;
    }

    public void setSpecsType(String specsType) {
        this.specsType = specsType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getSpecsA() {
        return specsA;
    }

    public void setSpecsA(String specsA) {
        this.specsA = specsA;
    }

    public String getSpecsB() {
        return specsB;
    }

    public void setSpecsB(String specsB) {
        this.specsB = specsB;
    }

    public List<MulListBean> getList() {
        return list;
    }

    public void setList(List<MulListBean> list) {
        this.list = list;
    }
}
