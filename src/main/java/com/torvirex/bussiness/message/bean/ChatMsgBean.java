/*
 * Holds one chat message for a list whose adapter reads the row kind from getItemType, which
 * returns the itemType given at construction or set later. Four constructors fill different field
 * sets: plain content, content with a voice duration, a custom key-value map, or content with a
 * width and height. Any field a constructor skips keeps its Java default, so it is null, 0 or
 * false until a setter changes it.
 */
package com.torvirex.bussiness.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

public class ChatMsgBean implements MultiItemEntity {
    private int id;
    private String msg_content;
    private String formatTime;
    /**
     * Raw timestamp kept beside formatTime, its display string; the two are set separately and
     * nothing here keeps them in step.
     */
    private long time;
    /**
     * Set only by the voice constructor or its setter; 0 for every other message.
     */
    private int voice_duration;
    private boolean successful;
    private int itemType;
    /**
     * Set only by the eight-argument constructor or the setters; 0 otherwise.
     */
    private int width, height;
    private Map<String, String> custom_data;

    public ChatMsgBean(int id, String msg_content, String formatTime, long time, boolean successful, int itemType) {
        this.id = id;
        this.msg_content = msg_content;
        this.formatTime = formatTime;
        this.time = time;
        this.successful = successful;
        this.itemType = itemType;
    }

    public ChatMsgBean(int id, String msg_content, int voice_duration, String formatTime, long time, boolean successful, int itemType) {
        this.id = id;
        this.msg_content = msg_content;
        this.formatTime = formatTime;
        this.time = time;
        this.voice_duration = voice_duration;
        this.successful = successful;
        this.itemType = itemType;
    }

    /**
     * msg_content stays null for this kind of message; its content is carried in custom_data.
     */
    public ChatMsgBean(int id,  Map<String, String> custom_data, String formatTime, long time, boolean successful, int itemType) {
        this.id = id;
        this.formatTime = formatTime;
        this.time = time;
        this.itemType = itemType;
        this.custom_data = custom_data;
        this.successful = successful;
    }

    /**
     * Argument order differs from the other constructors: width and height come between successful
     * and itemType, so swapping them compiles but gives wrong sizes.
     */
    public ChatMsgBean(int id, String msg_content, String formatTime, long time, boolean successful, int width,int height,int itemType) {
        this.id = id;
        this.msg_content = msg_content;
        this.formatTime = formatTime;
        this.time = time;
        this.successful = successful;
        this.width=width;
        this.height=height;
        this.itemType = itemType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public Map<String, String> getCustom_data() {
        return custom_data;
    }

    /**
     * Keeps the caller's map object itself, so later changes to that map show through
     * getCustom_data.
     */
    public void setCustom_data(Map<String, String> custom_data) {
        this.custom_data = custom_data;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
