/*
 * Keeps user and app-state values in the private SharedPreferences file "SPUserUtils" through one
 * shared object. Each call to sharedInstance() reloads every field from storage. Setters change
 * memory only. savePreferences() writes all eight fields back with a synchronous commit. A change
 * must therefore be saved before sharedInstance() is called again, or the reload replaces it with
 * the stored value.
 */
package com.torvirex.bussiness.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torvirex.bussiness.MyApplication;

public class SPUserUtils {

    /**
     * Created on the first sharedInstance() call and reused afterwards.
     */
    private static SPUserUtils config;

    //是否第一次运行
    private boolean isFirstRun;
    //是否同意隐私条款
    private boolean isFirstRunYinSi;
    //是否登录
    private boolean isLogin;
    //是否显示对话框
    private boolean isShowDialog;
    private String uid;
    private String phone;
    private String isBind;
    private String jPushID;

    public static SPUserUtils sharedInstance() {
        if (config == null) {
            config = new SPUserUtils();
        }
        // The defaults apply when a key is missing. On a fresh install isFirstRun reads false,
        // isFirstRunYinSi true, isShowDialog true, uid and phone empty, isBind "0", and jPushID
        // the literal "jPushID".
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("SPUserUtils", Context.MODE_PRIVATE);
        config.isFirstRun = preferences.getBoolean("isFirstRun", false);
        config.isFirstRunYinSi = preferences.getBoolean("isFirstRunYinSi", true);
        config.isLogin = preferences.getBoolean("isLogin", false);
        config.isShowDialog = preferences.getBoolean("isShowDialog", true);
        config.uid = preferences.getString("uid", "");
        config.phone = preferences.getString("phone", "");
        config.isBind = preferences.getString("isBind", "0");
        config.jPushID = preferences.getString("jPushID", "jPushID");
        return config;
    }

    /**
     * 保存数据的方法，
     */
    public void savePreferences() {
        // It writes the fields of config, not of this object; these are the same object when the
        // caller got it from sharedInstance().
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("SPUserUtils", Context.MODE_PRIVATE);
        //获取编辑对象
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstRun", config.isFirstRun);
        editor.putBoolean("isFirstRunYinSi", config.isFirstRunYinSi);
        editor.putBoolean("isLogin", config.isLogin);
        editor.putBoolean("isShowDialog", config.isShowDialog);
        editor.putString("uid", config.uid);
        editor.putString("phone", config.phone);
        editor.putString("isBind", config.isBind);
        editor.putString("jPushID", config.jPushID);
        //提交修改
        editor.commit();
    }

    /**
     * 清空数据的方法，
     */
    public void resetPreferences() {
        // This writes reset values to storage only. The in-memory fields keep their old values
        // until the next sharedInstance() call. jPushID is not written, so its stored value stays.
        // isFirstRunYinSi is stored as false here, whereas a missing key reads as true.
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("SPUserUtils", Context.MODE_PRIVATE);
        //获取编辑对象
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstRun", false);
        editor.putBoolean("isFirstRunYinSi", false);
        editor.putBoolean("isLogin", false);
        editor.putBoolean("isShowDialog", true);
        editor.putString("uid", "");
        editor.putString("phone", "");
        editor.putString("isBind", "0");
        //提交修改
        editor.commit();
    }

    public boolean isFirstRunYinSi() {
        return isFirstRunYinSi;
    }

    public void setFirstRunYinSi(boolean firstRunYinSi) {
        isFirstRunYinSi = firstRunYinSi;
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }

    public void setFirstRun(boolean firstRun) {
        isFirstRun = firstRun;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Returned as stored; setUid(null) makes this return null.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        // Null becomes "" so callers get a non-null phone.
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsBind() {
        // Null becomes "", not the load default "0".
        return isBind == null ? "" : isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getjPushID() {
        return jPushID == null ? "jPushID" : jPushID;
    }

    public void setjPushID(String jPushID) {
        // Null or empty input stores the literal "jPushID". For example, setjPushID("") makes
        // getjPushID() return "jPushID".
        this.jPushID = TextUtils.isEmpty(jPushID) ? "jPushID" : jPushID;
    }
}
