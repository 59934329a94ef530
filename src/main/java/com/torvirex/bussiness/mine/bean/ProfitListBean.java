/*
 * Maps a paged profit response: a profit total, a page count and a list of DataListBean rows, with
 * Gson's @SerializedName tying each field to its JSON key. Getters shield callers from null by
 * returning empty strings or an empty list.
 */
package com.torvirex.bussiness.mine.bean;

import com.torvirex.bussiness.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfitListBean extends BaseBean {

    @SerializedName("profit")
    private String profit;
    /**
     * totalPage is an int, so a response without it leaves 0.
     */
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("dataList")
    private List<DataListBean> dataList;

    public String getProfit() {
        return profit == null ? "" : profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * When dataList is null, each call returns a new empty ArrayList that is not stored, so items
     * added to it are lost; call setDataList to keep a list.
     */
    public List<DataListBean> getDataList() {
        if(dataList == null){
            return  new ArrayList<>();
        }else{
            return dataList;
        }

    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested, so it is created without a ProfitListBean instance. Each getter returns an
     * empty string for a missing JSON value.
     */
    public static class DataListBean {

        @SerializedName("title")
        private String title;
        @SerializedName("adtime")
        private String adtime;
        @SerializedName("money")
        private String money;
        @SerializedName("type")
        private String type;
        @SerializedName("icon")
        private String icon;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdtime() {
            return adtime == null ? "" : adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
