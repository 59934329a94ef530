/*
 * Holds a login response: a nested Data object with a token, a refresh token, a token head and an
 * expiry value, plus isJoin, storeId and the jiGuangId and jiGuangPassword strings. No getter
 * substitutes a default, so an absent string reads back as null and an absent int or long as 0.
 */
package com.torvirex.bussiness.mine.bean;

public class LoginBean {
    /**
     * Stays null until setData is called, so getData().getToken() throws NullPointerException on
     * an unset bean.
     */
    private Data data;
    private int isJoin;
    private int storeId;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    private String jiGuangId, jiGuangPassword;

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setJiGuangId(String jiGuangId) {
        this.jiGuangId = jiGuangId;
    }

    public String getJiGuangId() {
        return jiGuangId;
    }

    public void setJiGuangPassword(String jiGuangPassword) {
        this.jiGuangPassword = jiGuangPassword;
    }

    public String getJiGuangPassword() {
        return jiGuangPassword;
    }


    /**
     * Data is an inner class, not static, so each instance belongs to an enclosing LoginBean; code
     * outside must create it as loginBean.new Data().
     */
    public class Data {
        private String token;
        private String refreshToken;
        private String tokenHead;
        private long expiresIn;

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setTokenHead(String tokenHead) {
            this.tokenHead = tokenHead;
        }

        public String getTokenHead() {
            return tokenHead;
        }

        public void setExpiresIn(long expiresIn) {
            this.expiresIn = expiresIn;
        }

        public long getExpiresIn() {
            return expiresIn;
        }

    }

}
