/*
 * Setter-only holder: nothing reads it back, and every field is boxed so one class serves many
 * endpoints without sending zeros for fields an endpoint does not take.
 */
package com.torvirex.bussiness.mine.bean;

import java.util.List;

/**
 * Shared request body: each caller sets only the fields its endpoint reads, and the unset ones
 * stay null so Gson leaves them out.
 */
public class CommonRequestParamBean {

    private Integer id;
    private String keyword;
    /**
     * limit and page go together for paged lists and are both left null for calls that do not
     * page.
     */
    private Integer limit;
    private Integer page;
    /**
     * Carries several ids in one call; an empty list is still sent as an empty array, while null
     * is left out.
     */
    private List<Integer> ids;
    private Integer categoryId;
    private Integer storeId;
    private Integer orderId;
    private Integer type;
    private String message;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
