package com.torvirex.bussiness.mine.bean;

/**
 * Setter-only request body: the old phone with its code, the new phone with its own code, and the
 * store id, which is primitive and so always sent.
 */
public class UpdatePhoneBean {

    private String oldPhone;
    private String oldCode;
    private String newPhone;
    private String newCode;
    private int storeId;

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setNewCode(String newCode) {
        this.newCode = newCode;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
