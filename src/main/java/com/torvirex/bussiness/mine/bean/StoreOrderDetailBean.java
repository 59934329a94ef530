/*
 * Holds the detail of one store order as plain mutable fields with getters and setters, and has no
 * logic of its own. The top-level object groups the order state and texts, the store, rider and
 * user contact values, the delivery type and pick code, a list of button strings and three nested
 * parts. OrderDetailBeanBean carries the order number and times, ShoppDetailBean carries the money
 * figures, and one GoodsBean stands for each line item. Every getter returns the stored reference
 * as is and nothing is validated or defaulted, so unset objects read as null and unset ints read
 * as 0.
 */
package com.torvirex.bussiness.mine.bean;

import java.util.List;

/**
 * Many fields are typed Object, so they accept whatever value a caller stores; a reader must check
 * for null and the runtime type before casting, because the class never narrows them.
 */
public class StoreOrderDetailBean {

    /**
     * Nested block with order identity and timing; it stays null until set, so check it before
     * reaching into it.
     */
    private OrderDetailBeanBean orderDetailBean;
    /**
     * State is free text; the class neither checks it against a fixed set nor links it to the
     * button list.
     */
    private String state;
    private String orderTitle;
    private String orderContent;
    private Object orderDesc;
    /**
     * A primitive int, so a bean whose store id was never set reads 0 rather than null, and that 0
     * cannot be told apart from a stored 0.
     */
    private int storeId;
    /**
     * Kept as Object rather than a typed bean, so reading an address means checking and casting
     * the runtime value first.
     */
    private Object adressBean;
    private Object type;
    private Object refundType;
    /**
     * Carried through untouched as Object; nothing here reads or converts it.
     */
    private Object mapData;
    private Object storeName;
    private Object storeDesc;
    private Object storePhone;
    /**
     * The store and user ids of this kind are String but the rider's is Object, so code that
     * handles all three alike must allow for that difference.
     */
    private String storeJiGuangId;
    private Object riderPhone;
    private Object riderJiGuangId;
    private Object userPhone;
    private String userJiGuangId;
    /**
     * Reads 0 when unset; no meaning is attached to any value inside this class.
     */
    private int deliveryType;

    private String pickCode;
    /**
     * Passed through as Object, like deliveryData below, with no structure imposed here.
     */
    private Object queryTrackResp;
    /**
     * Strings kept under the name button; the getter returns the same list object the setter
     * received.
     */
    private List<String> button;
    private ShoppDetailBean shoppDetail;
    /**
     * Line items of the order; may be null or empty, and each element is a GoodsBean as declared
     * further down.
     */
    private List<GoodsBean> goods;
    private Object deliveryData;
    public OrderDetailBeanBean getOrderDetailBean() {
        return orderDetailBean;
    }

    public void setOrderDetailBean(OrderDetailBeanBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public Object getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(Object orderDesc) {
        this.orderDesc = orderDesc;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getRefundType() {
        return refundType;
    }

    public void setRefundType(Object refundType) {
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

    public Object getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(Object storePhone) {
        this.storePhone = storePhone;
    }

    public String getStoreJiGuangId() {
        return storeJiGuangId;
    }

    public void setStoreJiGuangId(String storeJiGuangId) {
        this.storeJiGuangId = storeJiGuangId;
    }

    public Object getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(Object riderPhone) {
        this.riderPhone = riderPhone;
    }

    public Object getRiderJiGuangId() {
        return riderJiGuangId;
    }

    public void setRiderJiGuangId(Object riderJiGuangId) {
        this.riderJiGuangId = riderJiGuangId;
    }

    public Object getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(Object userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserJiGuangId() {
        return userJiGuangId;
    }

    public void setUserJiGuangId(String userJiGuangId) {
        this.userJiGuangId = userJiGuangId;
    }

    public String getPickCode() {
        return pickCode;
    }

    public void setPickCode(String pickCode) {
        this.pickCode = pickCode;
    }

    public ShoppDetailBean getShoppDetail() {
        return shoppDetail;
    }

    public void setShoppDetail(ShoppDetailBean shoppDetail) {
        this.shoppDetail = shoppDetail;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Object getAdressBean() {
        return adressBean;
    }

    public void setAdressBean(Object adressBean) {
        this.adressBean = adressBean;
    }

    public Object getQueryTrackResp() {
        return queryTrackResp;
    }

    public void setQueryTrackResp(Object queryTrackResp) {
        this.queryTrackResp = queryTrackResp;
    }

    public Object getDeliveryData() {
        return deliveryData;
    }

    public void setDeliveryData(Object deliveryData) {
        this.deliveryData = deliveryData;
    }

    public Object getMapData() {
        return mapData;
    }

    public void setMapData(Object mapData) {
        this.mapData = mapData;
    }

    public List<String> getButton() {
        return button;
    }

    /**
     * Stores the given list itself, not a copy, so later edits made by the caller show up in this
     * bean; passing null clears it.
     */
    public void setButton(List<String> button) {
        this.button = button;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list by reference, the same way setButton does.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static nested class, so instances can be created without an outer StoreOrderDetailBean.
     */
    public static class OrderDetailBeanBean {

        private int orderId;
        private String orderNum;
        /**
         * The creation time is kept as text in whatever form it was stored; comparing two times
         * needs the caller to parse them first.
         */
        private String createTime;
        /**
         * Typed Object, unlike createTime, so it may hold a non-string value or null; convert it
         * with care.
         */
        private Object payTime;
        private String orderRemarks;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public String getOrderRemarks() {
            return orderRemarks;
        }

        public void setOrderRemarks(String orderRemarks) {
            this.orderRemarks = orderRemarks;
        }
    }

    /**
     * Money figures for the order, all kept as strings; no total is computed here, so realPrice is
     * whatever was stored and not a sum of the other fields.
     */
    public static class ShoppDetailBean {

        /**
         * Any arithmetic across these fields must first parse each string, for example with new
         * BigDecimal; a null value throws NullPointerException and an empty string throws
         * NumberFormatException there.
         */
        private String totalPrice;
        private String delivery;
        private String discount;
        private String realPrice;
        private String fullFee;
        private String packing;
        /**
         * The two coupon amounts are separate strings, and nothing here adds them to discount or
         * subtracts them from a total.
         */
        private String storeCuppon;
        private String systemCuppon;

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getFullFee() {
            return fullFee;
        }

        public void setFullFee(String fullFee) {
            this.fullFee = fullFee;
        }


        public String getStoreCuppon() {
            return storeCuppon;
        }

        public void setStoreCuppon(String storeCuppon) {
            this.storeCuppon = storeCuppon;
        }

        public String getSystemCuppon() {
            return systemCuppon;
        }

        public void setSystemCuppon(String systemCuppon) {
            this.systemCuppon = systemCuppon;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

    }

    /**
     * One line item. Quantity is an int while both prices are strings, so a line total such as 3 ×
     * "4.50" = 13.50 must be worked out by the caller after parsing.
     */
    public static class GoodsBean {

        private int id;
        /**
         * sid and gid are primitive ints that read 0 when unset, while cid and oid are strings and
         * uid and gcid are Object, so these keys do not share one type.
         */
        private int sid;
        private int gid;
        private String goodName;
        private String goodImage;
        private String cid;
        private Object uid;
        /**
         * Quantity as a primitive int; 0 when unset, and no lower or upper bound is enforced.
         */
        private int number;
        private String price;
        /**
         * A second string amount stored beside price; nothing here relates the two or checks which
         * one is lower.
         */
        private String presentprice;
        private Object gcid;
        private String oid;
        /**
         * Both times are stored as raw strings without parsing or format checks.
         */
        private String ctime;
        private String crmbtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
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
