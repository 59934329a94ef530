/*
 * Describes one goods row in a multi-type list: a block of goods data fields, plus view state
 * (checked, iShow, isMore) and an itemType that a MultiItemEntity adapter reads through
 * getItemType to choose the row layout. The only constructor sets the view state and name and
 * leaves every goods field null until its setter runs. Many goods fields are typed Object, so
 * their runtime type depends on whatever filled them, and the boxed Integer ids may be null.
 * toString lists the goods fields and view state for logging.
 */
package com.torvirex.bussiness.mine.bean;

import com.torvirex.bussiness.mine.MulListBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AllStoreDataBean implements MultiItemEntity {

    /**
     * Fields typed Object carry no type guarantee; check the runtime class before casting, since a
     * wrong cast throws ClassCastException.
     */
    private Object goodCode;
    private Object cityId;
    /**
     * storeId, categoryId and goodId are boxed, so they can be null, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer storeId;
    private String goodName;
    private String mainImage;
    private String image2;
    private String image3;
    private Object image4;
    private Object imageDesc;
    private String video;
    private String details;
    private String ctime;
    private Object timing;
    private Object purchase;
    /**
     * specsType and releaseType are plain strings; nothing here enforces a fixed set of values for
     * them.
     */
    private String specsType;
    private String releaseType;
    private Object price;
    private Object sum;
    private Object stock;
    private Object cids;
    private Integer categoryId;
    private Object storeCategoryId;
    private Object packing;
    private Object state;
    private String specsA;
    private String specsB;
    private Object storeName;
    private Object storeCode;
    private Object storePhone;
    private String num;

    /**
     * These initial values are always replaced, because the single constructor assigns checked,
     * iShow, isMore and itemType from its arguments.
     */
    private boolean checked = false;
    private boolean iShow = false;

    private boolean isMore = false;

    private int itemType = 1;

    private String name;

    /**
     * Builds a view-only entry: goodId, list and every goods field stay null, so getters such as
     * getGname return null until set.
     */
    public AllStoreDataBean(String name, boolean checked, boolean iShow, boolean isMore, int itemType) {
        this.name = name;
        this.checked = checked;
        this.iShow = iShow;
        this.isMore = isMore;
        this.itemType = itemType;
    }

    /**
     * Set only through setGoodId; no constructor argument fills it.
     */
    private Integer goodId;

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Reads the iShow flag. The accessor pair is isiShow/setiShow, matching the field name as
     * written.
     */
    public boolean isiShow() {
        return iShow;
    }

    public void setiShow(boolean iShow) {
        this.iShow = iShow;
    }

    /**
     * The field isMore is exposed as isMore()/setMore(boolean), so the field and its getter share
     * the same name.
     */
    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Returns the constructor's itemType or the last value given to setItemType. The multi-type
     * adapter calls this to decide which layout a row uses.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Child entries for this row. The constructor does not set it, so getList returns null until
     * setList is called.
     */
    private List<MulListBean> list;


    public Object getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(Object goodCode) {
        this.goodCode = goodCode;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * getGname and setGname read and write the goodName field, and toString prints that field
     * under the label gname.
     */
    public String getGname() {
        return goodName;
    }

    public void setGname(String gname) {
        this.goodName = gname;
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

    public Object getImage4() {
        return image4;
    }

    public void setImage4(Object image4) {
        this.image4 = image4;
    }

    public Object getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(Object imageDesc) {
        this.imageDesc = imageDesc;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Object getTiming() {
        return timing;
    }

    public void setTiming(Object timing) {
        this.timing = timing;
    }

    public Object getPurchase() {
        return purchase;
    }

    public void setPurchase(Object purchase) {
        this.purchase = purchase;
    }

    public String getSpecsType() {
        return specsType;
    }

    public void setSpecsType(String specsType) {
        this.specsType = specsType;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    /**
     * price, sum and stock are Object, so arithmetic on them needs a cast or parse after checking
     * the actual type.
     */
    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getSum() {
        return sum;
    }

    public void setSum(Object sum) {
        this.sum = sum;
    }

    public Object getStock() {
        return stock;
    }

    public void setStock(Object stock) {
        this.stock = stock;
    }

    public Object getCids() {
        return cids;
    }

    public void setCids(Object cids) {
        this.cids = cids;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Object getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(Object storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public Object getPacking() {
        return packing;
    }

    public void setPacking(Object packing) {
        this.packing = packing;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    /**
     * specsA and specsB are printed by toString as specsa and specsb.
     */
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

    public Object getStoreName() {
        return storeName;
    }

    public void setStoreName(Object storeName) {
        this.storeName = storeName;
    }

    public Object getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(Object storeCode) {
        this.storeCode = storeCode;
    }

    public Object getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(Object storePhone) {
        this.storePhone = storePhone;
    }

    /**
     * num is a String, so any numeric use must parse it and handle null first.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the same list reference held in the field, so changes made through it are seen by
     * this bean.
     */
    public List<MulListBean> getList() {
        return list;
    }

    public void setList(List<MulListBean> list) {
        this.list = list;
    }

    /**
     * Builds a one-line text of the goods fields, followed by name and the view flags. String
     * fields are wrapped in single quotes, Object and boxed fields print through their own
     * toString, and nulls print as null.
     */
    @Override
    public String toString() {
        return "AllStoreDataBean{" +
                ", goodCode=" + goodCode +
                ", cityId=" + cityId +
                ", storeId=" + storeId +
                ", gname='" + goodName + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", image2='" + image2 + '\'' +
                ", image3='" + image3 + '\'' +
                ", image4=" + image4 +
                ", imageDesc=" + imageDesc +
                ", video='" + video + '\'' +
                ", details='" + details + '\'' +
                ", ctime='" + ctime + '\'' +
                ", timing=" + timing +
                ", purchase=" + purchase +
                ", specsType=" + specsType +
                ", releaseType=" + releaseType +
                ", price=" + price +
                ", sum=" + sum +
                ", stock=" + stock +
                ", cids=" + cids +
                ", categoryId=" + categoryId +
                ", storeCategoryId=" + storeCategoryId +
                ", packing=" + packing +
                ", state=" + state +
                ", specsa=" + specsA +
                ", specsb=" + specsB +
                ", storeName=" + storeName +
                ", storeCode=" + storeCode +
                ", storePhone=" + storePhone +
                ", name='" + name + '\'' +
                ", checked=" + checked +
                ", iShow=" + iShow +
                ", isMore=" + isMore +
                ", itemType=" + itemType +
                '}';
    }
}
