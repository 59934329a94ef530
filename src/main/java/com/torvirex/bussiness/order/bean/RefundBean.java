/*
 * Carries one refund record as plain mutable state: its type, store, a series of timestamps,
 * reasons, a message, the refunded amount and a list of GoodsBean rows, one per item. There is no
 * logic. Every getter returns the field as stored and every setter replaces it, so callers fill
 * the object field by field and read it back. The nested GoodsBean follows the same pattern for
 * each item's identifiers, quantity, prices and times.
 */
package com.torvirex.bussiness.order.bean;

import java.util.List;

public class RefundBean {

    private String refundType;
    /**
     * Typed as Object, like the other timestamps, the reasons and the message below, so it can
     * hold a String, a number, any other object or null; callers must check the runtime type
     * before casting.
     */
    private Object storeName;
    private Object storeDesc;
    private Object applyTime;
    private Object handleTime;
    private Object platformTime;
    private Object successTime;
    private Object refundReason;
    private Object message;
    /**
     * The amount is kept as text, not a number, so any arithmetic or comparison needs parsing
     * first, and a malformed or empty value only fails at that point.
     */
    private String refundAmount;
    private Object refuseReason;
    /**
     * Null until setGoods is called; the bean never creates an empty list on its own.
     */
    private List<GoodsBean> goods;

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public Object getStoreName() {
        return storeName;
    }

    public void setStoreName(Object storeName) {
        this.storeName = storeName;
    }

    public Object getStoreDesc() {
        return storeDesc;
    }

    public void setStoreDesc(Object storeDesc) {
        this.storeDesc = storeDesc;
    }

    public Object getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Object applyTime) {
        this.applyTime = applyTime;
    }

    public Object getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(Object handleTime) {
        this.handleTime = handleTime;
    }

    public Object getPlatformTime() {
        return platformTime;
    }

    public void setPlatformTime(Object platformTime) {
        this.platformTime = platformTime;
    }

    public Object getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(Object successTime) {
        this.successTime = successTime;
    }

    public Object getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(Object refundReason) {
        this.refundReason = refundReason;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Object getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(Object refuseReason) {
        this.refuseReason = refuseReason;
    }

    /**
     * Returns the same list object passed to setGoods, not a copy, so changes made through either
     * reference show up in both.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static nested class, so rows can be created without an enclosing RefundBean; it keeps no
     * link back to the refund it belongs to.
     */
    public static class GoodsBean {

        /**
         * The identifiers here use boxed Integer, so an absent value stays null and unboxing it
         * into an int would throw NullPointerException.
         */
        private Integer id;
        private Integer sid;
        private Integer gid;
        private String goodName;
        private String goodImage;
        private String cid;
        private Object uid;
        private Integer number;
        /**
         * price and presentprice are both Strings, so comparing or summing them needs parsing, and
         * nothing here relates one value to the other.
         */
        private String price;
        private String presentprice;
        private Object gcid;
        private String oid;
        /**
         * Times are Strings with no format check, so sorting them as text only gives time order if
         * every value uses the same fixed-width format.
         */
        private String ctime;
        private String crmbtime;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSid() {
            return sid;
        }

        public void setSid(Integer sid) {
            this.sid = sid;
        }

        public Integer getGid() {
            return gid;
        }

        public void setGid(Integer gid) {
            this.gid = gid;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getGoodImage() {
            return goodImage;
        }

        public void setGoodImage(String goodImage) {
            this.goodImage = goodImage;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public Object getUid() {
            return uid;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public Integer getNumber() {
            return number;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPresentprice() {
            return presentprice;
        }

        public void setPresentprice(String presentprice) {
            this.presentprice = presentprice;
        }

        public Object getGcid() {
            return gcid;
        }

        public void setGcid(Object gcid) {
            this.gcid = gcid;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCrmbtime() {
            return crmbtime;
        }

        public void setCrmbtime(String crmbtime) {
            this.crmbtime = crmbtime;
        }
    }
}
