/*
 * Builds the chat screen's fixed lists from static tables: the operate panel's six labelled cells,
 * and the emoji grid's images with the text each image types. The two emoji arrays are parallel,
 * so index i of getEmojData() and getEmojUnicode() describes the same cell. Each getter returns a
 * fresh list, so callers may change it without touching the tables.
 */
package com.torvirex.bussiness.common;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.message.bean.ChatOperateBean;

import io.github.rockerhieu.emojicon.R.drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat screen's fixed lists: the operate panel's cells and the emoji grid.
 */
public class Constants {

    /**
     * The emoji grid, in order: images (emojicon's) and code points; the eighth cell (index 7)
     * is the back key.
     */
    private static final int[] EMOJ_IMG = {drawable.emoji_1f600, drawable.emoji_1f601, drawable.emoji_1f602, drawable.emoji_1f603, drawable.emoji_1f604, drawable.emoji_1f605, drawable.emoji_1f606, R.drawable.back_black, drawable.emoji_1f607, drawable.emoji_1f609, drawable.emoji_1f60a, drawable.emoji_1f60b, drawable.emoji_1f60c, drawable.emoji_1f60d, drawable.emoji_1f60e, drawable.emoji_1f60f};
    /**
     * This array must keep the same length and order as EMOJ_IMG; the 0 at index 7 marks the back
     * key and becomes an empty string in getEmojUnicode().
     */
    private static final int[] EMOJ = {0x1f600, 0x1f601, 0x1f602, 0x1f603, 0x1f604, 0x1f605, 0x1f606, 0, 0x1f607, 0x1f609, 0x1f60a, 0x1f60b, 0x1f60c, 0x1f60d, 0x1f60e, 0x1f60f};

    /**
     * 订单, 图片, 常用语, 语音, 优惠券, 表情 (ChatActivity acts on 图片, 常用语, 语音 and 表情).
     */
    public static List<ChatOperateBean> getChatOperateData() {
        // The result is wrapped in an ArrayList because Arrays.asList alone is fixed-size; this
        // way callers can add or remove cells.
        return new ArrayList<>(Arrays.asList(
                new ChatOperateBean("订单", R.mipmap.express),
                new ChatOperateBean("图片", R.mipmap.ic_img_bg),
                new ChatOperateBean("常用语", R.mipmap.ic_text_bg),
                new ChatOperateBean("语音", R.mipmap.tip),
                new ChatOperateBean("优惠券", R.mipmap.icon_mark),
                new ChatOperateBean("表情", drawable.emoji_1f604)));
    }

    /**
     * The emoji grid's images (emojicon's), the back key at index 7.
     */
    public static List<Integer> getEmojData() {
        List<Integer> list = new ArrayList<>();
        for (int e : EMOJ_IMG) {
            list.add(e);
        }
        return list;
    }

    /**
     * The text each cell of getEmojData() types, "" for the back key.
     */
    public static List<String> getEmojUnicode() {
        List<String> list = new ArrayList<>();
        for (int e : EMOJ) {
            // Character.toChars returns two chars for code points above U+FFFF, so 0x1f600 becomes
            // a surrogate-pair string of length 2.
            list.add(e == 0 ? "" : new String(Character.toChars(e)));
        }
        return list;
    }
}
