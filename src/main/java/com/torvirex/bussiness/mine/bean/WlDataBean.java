/*
 * Read-only company from the server plus a checked flag the list toggles; since checked is not in
 * the response, every company starts unchecked.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * An express company. checked is screen state only.
 */
public class WlDataBean {

    private int id;
    private String ename;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getEname() {
        return ename;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
