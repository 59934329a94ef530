/*
 * Holds a customer's order list as nested beans. The outer object wraps a list of orders, and each
 * order carries its store, money, status, delivery fields and its own list of ordered goods. None
 * of the classes has setters or constructors with arguments, so the fields are only read here.
 */
package com.torvirex.bussiness.bean;

import java.util.List;

/**
 * A customer's order list (consumer side): orders, each with its goods.
 */
public class GetOrderListModel {
    /**
     * This field is not initialised, so it stays null unless whatever fills the bean sets it.
     */
    private List<DataListBean> dataList;

    public static class DataListBean {
        /** 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已完成, 6 退款中, 7 已退款, 8 已取消, 9 待取货. */
        private int status;
        /** "1": the row shows no 开发票 button. */
        private String flag;
        /** "3": the row shows no 查看物流 button. */
        private String sendType;
        private String id;
        private String storeName;
        /**
         * Money is kept as text, so nothing is rounded here; parse it before doing arithmetic.
         */
        private String orderMoney;
        /**
         * This order-level count is separate from the per-good number in each details row.
         */
        private int number;
        private String expCode;
        private String expNo;
        private List<OrderDetailsListBean> orderDetailsList;

        public int getStatus() {
            return status;
        }

        public String getFlag() {
            return flag;
        }

        public String getSendType() {
            return sendType;
        }

        public String getId() {
            return id;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public int getNumber() {
            return number;
        }

        public String getExpCode() {
            return expCode;
        }

        public String getExpNo() {
            return expNo;
        }

        public List<OrderDetailsListBean> getOrderDetailsList() {
            return orderDetailsList;
        }

        public static class OrderDetailsListBean {
            private String cover;
            /**
             * The price is text like orderMoney and must be parsed before use as a number.
             */
            private String price;
            private String name;
            /**
             * skuName is an untyped Object, so callers must check its type before treating it as
             * text.
             */
            private Object skuName;
            private int number;

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public Object getSkuName() {
                return skuName;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
